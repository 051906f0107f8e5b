package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.runtime.SdkRuntime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TopOn's ATNative: a request with a placement id caches one NativeAd, of the size
 * that the local extra asks for, and reports loaded; getNativeAd hands the cached ad out once. An
 * empty placement id fails the request.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        SdkRuntime.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(new AdError("3001", "Placement id is empty."));
                return;
            }
            cached = new NativeAd(placementId, localExtra);
            listener.onNativeAdLoaded();
        }, 0);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
