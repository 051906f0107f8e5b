package com.anythink.core.bidding;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.common.entity.AdRequestInfo;

/**
 * Part of the bidding code that BidRequester uses: passes an adapter's
 * bid info on to the requester, or its failure to the requester's callback.
 */
final class BidRequestInfoListener implements ATBidRequestInfoListener {
    final BidRequester requester;
    final AdRequestInfo info;

    BidRequestInfoListener(BidRequester requester, AdRequestInfo info) {
        this.requester = requester;
        this.info = info;
    }

    @Override
    public void onSuccess(ATBidRequestInfo bidRequestInfo) {
        requester.dispatchBidRequestInfo(info, bidRequestInfo);
    }

    @Override
    public void onFailed(String errorMsg) {
        if (requester.callback != null) {
            requester.callback.onBidRequestFailed(errorMsg, info);
        }
    }
}
