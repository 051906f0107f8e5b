package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's RewardVideoAD: full screen, draws nothing. A load succeeds when the
 * position id is non-empty; the ad is valid from onADLoad until it is shown, and may be loaded
 * again. A show plays the whole video: show, exposure, reward, complete, close.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean valid;

    /**
     * The volume flag is dropped, unlike the SDK, and so is the token in the other constructor.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener, volumeOn);
    }

    public void loadAD() {
        valid = false;
        if (TextUtils.isEmpty(posId)) {
            AdStub.post(() -> listener.onError(new AdError(AdStub.ERROR_EMPTY_ID, "position id is empty")));
            return;
        }
        AdStub.post(() -> {
            valid = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        if (!valid) {
            AdStub.post(() -> listener.onError(new AdError(AdStub.ERROR_NOT_LOADED, "ad is not loaded or already shown")));
            return;
        }
        valid = false;
        // The whole sequence runs at once with no video, no skip and no click, unlike the SDK,
        // which waits on playback and the user.
        AdStub.post(listener::onADShow,
                listener::onADExpose,
                () -> listener.onReward(new HashMap<>()),
                listener::onVideoComplete,
                listener::onADClose);
    }

    /** 0: a video ad. */
    public int getRewardAdType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    /** -1: no price, the ad did not come from bidding. */
    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void setBidECPM(int price) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
