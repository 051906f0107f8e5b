package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStub;

/**
 * Stand-in for the GDT ad SDK's SplashAD. The fetch methods only load (onADLoaded, or onNoAD for an
 * empty position id). A show puts a placeholder view in the container: present, exposure, one tick,
 * then dismissed when the countdown ends.
 */
public class SplashAD {
    private static final long COUNTDOWN_MS = 3000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelay is dropped, where the SDK uses it as the fetch timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        loaded = false;
        if (TextUtils.isEmpty(posId)) {
            AdStub.post(() -> listener.onNoAD(new AdError(AdStub.ERROR_EMPTY_ID, "position id is empty")));
            return;
        }
        AdStub.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
        });
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            AdStub.post(() -> listener.onNoAD(new AdError(AdStub.ERROR_NOT_LOADED, "ad is not loaded or already shown")));
            return;
        }
        loaded = false;
        container.addView(AdStub.placeholder(new TextView(activity)));
        // Only one tick is sent, with the full countdown, unlike the SDK, which ticks as the time
        // runs down.
        AdStub.post(listener::onADPresent, listener::onADExposure, () -> listener.onADTick(COUNTDOWN_MS));
        AdStub.postDelayed(COUNTDOWN_MS, listener::onADDismissed);
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }

    public String getECPMLevel() {
        return "";
    }

    /** The placeholder never zooms out, so there is no picture of it. */
    public Bitmap getZoomOutBitmap() {
        return null;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
