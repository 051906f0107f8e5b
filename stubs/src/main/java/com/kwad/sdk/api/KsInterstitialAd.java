package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou ad SDK's interstitial: draws nothing; a show reports onAdShow, then
 * onAdClosed, on the main looper.
 */
public class KsInterstitialAd {

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                AdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                // No video or onPageDismiss callback ever fires, and the close needs no user
                // action.
                l.onAdShow();
                l.onAdClosed();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
