package com.anythink.core.bidding;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.entity.AdRequestInfo;

/**
 * Part of the bidding code that BidRequester uses: asks the adapter for
 * its bid info on the thread that runs it.
 */
final class FetchInfoRunnable implements Runnable {
    final BidRequester requester;
    final ATBaseAdAdapter adapter;
    final AdRequestInfo info;

    FetchInfoRunnable(BidRequester requester, ATBaseAdAdapter adapter, AdRequestInfo info) {
        this.requester = requester;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void run() {
        requester.fetchBidRequestInfo(adapter, info);
    }
}
