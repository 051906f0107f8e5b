package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the CSJ ad SDK's TTRewardVideoAd: full screen, draws nothing. A show plays the whole
 * video: show, complete, reward, close (never a skip), once per ad.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        RewardAdInteractionListener l = listener;
        if (shown || l == null) {
            return;
        }
        shown = true;
        // All four callbacks fire in one go instead of as the user watches: onRewardVerify never
        // fires, and onRewardArrived always gives type 0 and an empty Bundle.
        AdStub.post(l::onAdShow,
                l::onVideoComplete,
                () -> l.onRewardArrived(true, 0, new Bundle()),
                l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
