/*
 * Builds the bid request JSON for one ad source of a BidRequestTask from an adapter's bid info and
 * reports it to the task's callback. It fills base common parameters from the placement, unit and
 * ad source ids, adds unit id and ecpoffer for source type 3, and sends onBidParamsReady; unlike
 * BidRequestInfoRunnable it adds no floor or network fields. Null input, or any throw, is reported
 * as onBidRequestFailed.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.common.base.EcpOfferManager;
import com.anythink.core.common.model.AdSourceInfo;

import org.json.JSONObject;

final class TaskBidRequestInfoRunnable implements Runnable {

    final BidRequestTask task;

    final ATBidRequestInfo requestInfo;

    final AdSourceInfo info;

    TaskBidRequestInfoRunnable(final BidRequestTask task, final ATBidRequestInfo requestInfo, final AdSourceInfo
            info) {
        this.task = task;
        this.requestInfo = requestInfo;
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            // A null info and a null JSON give the same failure message.
            if (requestInfo == null) {
                if (task.callback != null) {
                    task.callback.onBidRequestFailed("The parameter is abnormal.", info);
                }
                return;
            }

            JSONObject json = requestInfo.toRequestJSONObject();
            if (json == null) {
                if (task.callback != null) {
                    task.callback.onBidRequestFailed("The parameter is abnormal.", info);
                }
                return;
            }

            ATBidRequestInfo.fillBaseCommonParams(json, String.valueOf(task.requestContext.placementId), info.getUnitId(), info.getAdSourceId());
            if (info.getSourceType() == 3) {
                // A failure writing these two fields is only printed, so the parameters are still
                // sent without them.
                try {
                    json.put("unit_id", info.getUnitId());
                    json.put("ecpoffer", EcpOfferManager.getInstance().getEcpOffer());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (task.callback != null) {
                task.callback.onBidParamsReady(info, json);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            if (task.callback != null) {
                task.callback.onBidRequestFailed(e.getMessage(), info);
            }
        }
    }
}
