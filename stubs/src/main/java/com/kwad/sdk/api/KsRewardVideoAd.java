package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou ad SDK's reward video: draws nothing; a show plays start, end, reward,
 * then page dismiss on the main looper. Setting a listener replaces the previous one.
 */
public class KsRewardVideoAd {

    private RewardAdInteractionListener listener;

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
        // No inner ad is ever shown, so this listener is never called.
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                // onRewardVerify always fires with no skip or click, and each call replays the
                // whole sequence, unlike the CSJ reward ad, which plays once.
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onRewardVerify();
                l.onPageDismiss();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
