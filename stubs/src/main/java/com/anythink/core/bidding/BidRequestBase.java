package com.anythink.core.bidding;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.listener.RequestListener;
import com.anythink.core.common.model.AdSourceInfo;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the bidding code that BidRequestTask extends: the request
 * context (as sdkConfig and requestContext), the placement, ad source and extra params taken from
 * it, the callback, and the adapter fetch that TaskFetchRunnable runs.
 */
public abstract class BidRequestBase {
    protected final AdRequestContext sdkConfig;
    protected final AdRequestContext requestContext;
    protected final String placement;
    protected final String unitGroup;
    protected final Map<String, Object> requestConfig;
    protected BidRequester.BidRequestCallback callback;

    public BidRequestBase(AdRequestContext adRequestContext) {
        sdkConfig = adRequestContext;
        requestContext = adRequestContext;
        placement = adRequestContext.placementId;
        unitGroup = adRequestContext.adSourceId;
        requestConfig = adRequestContext.extraParams;
    }

    protected abstract void loadBids(List<JSONObject> bids, RequestListener requestCallback);

    protected abstract String getSourceName();

    static void fetchBidRequestInfo(BidRequestTask task, ATBaseAdAdapter adapter, AdSourceInfo info) {
        AdRequestContext context = task.requestContext;
        try {
            Map<String, Object> fetchParams = context.managerHolder.getManager().getFetchParams(context.adSourceId, context.adSourceParams, info);
            adapter.internalGetBidRequestInfo(context.context, fetchParams, context.extraParams, new TaskBidRequestInfoListener(task, info));
            if (task.callback != null) {
                task.callback.onAdapterReady(info, adapter);
            }
        } catch (Throwable e) {
            if (task.callback != null) {
                task.callback.onBidRequestFailed(e.getMessage(), info);
            }
        }
    }
}
