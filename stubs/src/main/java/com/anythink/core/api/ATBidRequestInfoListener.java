package com.anythink.core.api;

/**
 * Stand-in for TopOn's ATBidRequestInfoListener: an adapter's answer to a bid info request.
 */
public interface ATBidRequestInfoListener {
    void onSuccess(ATBidRequestInfo bidRequestInfo);

    void onFailed(String errorMsg);
}
