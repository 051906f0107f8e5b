/*
 * Runnable that hands its task, adapter and ad source info to BidRequestTask.fetchBidRequestInfo,
 * so the fetch step runs on whatever thread executes it.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.model.AdSourceInfo;

final class TaskFetchRunnable implements Runnable {

    final BidRequestTask task;
    final ATBaseAdAdapter adapter;
    final AdSourceInfo info;

    TaskFetchRunnable(final BidRequestTask task, final ATBaseAdAdapter adapter, final AdSourceInfo
            info) {
        this.task = task;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void run() {
        BidRequestTask.fetchBidRequestInfo(task, adapter, info);
    }
}
