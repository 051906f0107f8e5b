package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.runtime.SdkRuntime;

import java.util.Map;

/**
 * Stand-in for TopOn's ATRewardVideoAd: a load with a placement id is ready at once; a shown ad
 * draws nothing and plays for 1 s: play start, then play end, reward and close. An empty
 * placement id fails the load.
 */
public class ATRewardVideoAd {
    private static final long PLAY_MS = 1000;
    private final String placementId;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The local extra is kept but never read here, whereas the real SDK uses it in its load
     * request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        SdkRuntime.post(() -> {
            ready = !TextUtils.isEmpty(placementId);
            if (listener != null && ready) {
                listener.onRewardedVideoAdLoaded();
            } else if (listener != null) {
                listener.onRewardedVideoAdFailed(new AdError("3001", "Placement id is empty."));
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
        final ATAdInfo info = new ATAdInfo(placementId, "rewarded video");
        SdkRuntime.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        }, 0);
        SdkRuntime.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        }, PLAY_MS);
    }
}
