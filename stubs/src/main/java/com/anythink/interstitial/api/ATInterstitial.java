package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.runtime.SdkRuntime;

/**
 * Stand-in for TopOn's ATInterstitial (interstitial and full-screen video): a load with a
 * placement id is ready at once; a shown ad draws nothing, reports show, and closes 1 s later.
 * An empty placement id fails the load.
 */
public class ATInterstitial {
    private static final long SHOW_MS = 1000;
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        SdkRuntime.post(() -> {
            ready = !TextUtils.isEmpty(placementId);
            if (listener != null && ready) {
                listener.onInterstitialAdLoaded();
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(new AdError("3001", "Placement id is empty."));
            }
        }, 0);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "interstitial");
        SdkRuntime.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
            }
        }, 0);
        SdkRuntime.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdClose(info);
            }
        }, SHOW_MS);
    }
}
