package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad: getView returns a placeholder view, then
 * onAdShowStart and, SHOW_TIME_MS later, onAdShowEnd arrive on the main looper.
 */
public class KsSplashScreenAd {

    static final long SHOW_TIME_MS = 3000;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        // Both events are posted whether or not the view is ever shown, and skip, click and error
        // never come, unlike the SDK's splash.
        if (listener != null) {
            AdStub.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowStart();
                }
            });
            AdStub.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowEnd();
                }
            }, SHOW_TIME_MS);
        }
        return AdStub.placeholder(context);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
