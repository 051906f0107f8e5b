package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.common.runtime.SdkRuntime;
import com.anythink.dlopt.api.ATAppDownloadListener;

import java.util.Map;

/**
 * Stand-in for TopOn's ATSplashAd: a load with a placement id is ready at once (one ad source:
 * attempt, then filled) and reports loaded; a shown ad puts the placeholder view into the
 * container, reports show, and is dismissed 3 s later with its extra info. An empty placement id
 * reports no ad. Custom skip views are not supported.
 */
public class ATSplashAd {
    private static final long SHOW_MS = 3000;
    private final String placementId;
    private ATSplashExListener listener;
    private ATAdSourceStatusListener statusListener;
    private ATAppDownloadListener downloadListener;
    private Map<String, Object> localExtra;
    private boolean ready;

    /**
     * The timeout is ignored, so a load here never times out: onAdLoaded always gets false and
     * onAdLoadTimeout never comes. The real SDK applies this timeout to the load.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // This only logs; the real SDK records the scenario entry for its statistics.
        Log.d("ATSplashAd", "entryAdScenario " + placementId + " " + scenarioId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        SdkRuntime.post(() -> {
            ATAdInfo info = new ATAdInfo(placementId, "splash");
            if (statusListener != null) {
                statusListener.onAdSourceAttempt(info);
            }
            ready = !TextUtils.isEmpty(placementId);
            if (!ready) {
                AdError error = new AdError("3001", "Placement id is empty.");
                if (statusListener != null) {
                    statusListener.onAdSourceLoadFail(info, error);
                }
                if (listener != null) {
                    listener.onNoAdError(error);
                }
                return;
            }
            if (statusListener != null) {
                statusListener.onAdSourceLoadFilled(info);
            }
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        }, 0);
    }

    public void show(Activity activity, final ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "splash");
        final View ad = SdkRuntime.placeholder(activity);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(info);
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SdkRuntime.post(() -> {
            if (listener != null) {
                listener.onAdShow(info);
            }
        }, 0);
        SdkRuntime.post(() -> {
            container.removeView(ad);
            if (listener != null) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TIME_OVER, new ATSplashEyeAd(info)));
            }
        }, SHOW_MS);
    }

    public void show(Activity activity, ViewGroup container, final ATSplashSkipInfo skipInfo) {
        show(activity, container);
        SdkRuntime.post(() -> skipInfo.listener.isSupportCustomSkipView(false), 0);
    }
}
