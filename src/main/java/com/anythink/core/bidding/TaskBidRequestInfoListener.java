/*
 * Adapter listener for a BidRequestTask that moves a successful bid info onto the thread pool as a
 * TaskBidRequestInfoRunnable and reports a failure straight to the task's callback, tagged with
 * this listener's ad source info.
 */
package com.anythink.core.bidding;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.common.model.AdSourceInfo;
import com.anythink.core.common.thread.pool.ThreadPoolManager;

final class TaskBidRequestInfoListener implements ATBidRequestInfoListener {

    final BidRequestTask task;
    final AdSourceInfo info;

    TaskBidRequestInfoListener(final BidRequestTask task, final AdSourceInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void onSuccess(final ATBidRequestInfo bidRequestInfo) {
        // JSON building runs on a pool thread rather than the adapter's; a null info is still
        // queued and is rejected there.
        ThreadPoolManager.getInstance().execute(new TaskBidRequestInfoRunnable(task, bidRequestInfo, info));
    }

    @Override
    public final void onFailed(String errorMsg) {
        if (task.callback != null) {
            task.callback.onBidRequestFailed(errorMsg, info);
        }
    }
}
