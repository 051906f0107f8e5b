package com.anythink.core.bidding.request;

import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.listener.RequestListener;
import com.anythink.core.common.thread.pool.ThreadPoolManager;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for TopOn's bid request sender. There is no bidding server: start hands the collected
 * bid requests back as the result, on the pool after the delay (ms), or fails when there are none.
 * It keeps what it was given; lastStarted is the last one started.
 */
public class BidRequestExecutor {
    public static volatile BidRequestExecutor lastStarted;
    public final String placementId;
    public final String adSourceId;
    public final Map<String, Object> requestConfig;
    public final List<JSONObject> bids;
    public final int requestType;
    public final AdRequestContext.Manager manager;
    public BidRequestConfig config;

    public BidRequestExecutor(String placementId, String adSourceId, Map<String, Object> requestConfig, List<JSONObject> bids,
                              int requestType, AdRequestContext.Manager manager) {
        this.placementId = placementId;
        this.adSourceId = adSourceId;
        this.requestConfig = requestConfig;
        this.bids = bids;
        this.requestType = requestType;
        this.manager = manager;
    }

    public void setConfig(BidRequestConfig config) {
        this.config = config;
    }

    public void start(final int delayMs, final RequestListener listener) {
        lastStarted = this;
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
            }
            if (bids == null || bids.isEmpty()) {
                listener.onFailed("No bid request.");
            } else {
                listener.onSuccess(bids);
            }
        });
    }
}
