package com.anythink.core.bidding.request;

/**
 * Stand-in for TopOn's bid request config: the bid setting in force for one request.
 */
public class BidRequestConfig {
    public String bidSetting;
}
