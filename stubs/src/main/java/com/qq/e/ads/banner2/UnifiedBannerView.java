package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStub;

/**
 * Stand-in for the GDT ad SDK's UnifiedBannerView: the view is the placeholder banner. A load
 * succeeds when the position id is non-empty: receive, then exposure.
 */
public class UnifiedBannerView extends TextView {
    private final String posId;
    private final UnifiedBannerADListener listener;

    /**
     * Unlike the SDK's banner, a tap reports no click, and nothing ever reports a close or leaving
     * the app.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        AdStub.placeholder(this);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            AdStub.post(() -> listener.onNoAD(new AdError(AdStub.ERROR_EMPTY_ID, "position id is empty")));
            return;
        }
        AdStub.post(listener::onADReceive, listener::onADExposure);
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }
}
