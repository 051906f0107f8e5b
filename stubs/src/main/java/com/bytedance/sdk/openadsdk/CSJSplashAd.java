package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the CSJ ad SDK's CSJSplashAd: showSplashView puts a placeholder view in the
 * container. Once the ad is rendered and in a container, it reports the show and, when its
 * countdown ends, the close (type 2).
 */
public class CSJSplashAd {
    private static final long COUNTDOWN_MS = 3000;
    private static final int CLOSE_COUNTDOWN_END = 2;

    private final Context context;
    private View splashView;
    private SplashAdListener listener;
    private boolean rendered;
    private boolean inContainer;
    private boolean shown;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void showSplashView(ViewGroup container) {
        attach(container);
        inContainer = true;
        startShow();
    }

    void rendered() {
        rendered = true;
        startShow();
    }

    private void startShow() {
        if (!rendered || !inContainer || shown) {
            return;
        }
        shown = true;
        AdStub.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        AdStub.postDelayed(COUNTDOWN_MS, () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN_END);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * This returns a fixed landing-page type; the real ad reports the interaction type of the ad
     * that was actually served.
     */
    public int getInteractionType() {
        return AdStub.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * The body is empty, so the listener is dropped; the real ad reports download progress to it
     * when the ad is a download ad.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdStub.placeholder(context);
        }
        return splashView;
    }

    /** The placeholder never offers the small click-eye view, so no click-eye callback comes. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
        attach(container);
    }

    private void attach(ViewGroup container) {
        View view = getSplashView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
