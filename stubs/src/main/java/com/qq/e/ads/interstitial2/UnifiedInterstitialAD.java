package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's UnifiedInterstitialAD (insert and full-screen video), an image ad
 * that draws nothing. A load succeeds when the position id is non-empty: receive, then render
 * success. A show runs opened, exposure, closed; close() ends a shown ad early.
 */
public class UnifiedInterstitialAD {
    /** An image ad, not a video (AdPatternType.NATIVE_VIDEO). */
    private static final int PATTERN_IMAGE = 1;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        valid = false;
        if (TextUtils.isEmpty(posId)) {
            AdStub.post(() -> listener.onNoAD(new AdError(AdStub.ERROR_EMPTY_ID, "position id is empty")));
            return;
        }
        AdStub.post(() -> {
            valid = true;
            listener.onADReceive();
        }, listener::onRenderSuccess);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        if (!valid) {
            AdStub.post(() -> listener.onNoAD(new AdError(AdStub.ERROR_NOT_LOADED, "ad is not loaded or already shown")));
            return;
        }
        valid = false;
        showing = true;
        // The ad closes itself right after exposure, unlike the SDK's, which stays open until the
        // user or close() shuts it.
        AdStub.post(listener::onADOpened, listener::onADExposure, this::closed);
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (showing) {
            AdStub.post(this::closed);
        }
    }

    private void closed() {
        if (showing) {
            showing = false;
            listener.onADClosed();
        }
    }

    public void destroy() {
        valid = false;
        showing = false;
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

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /**
     * These setters drop their argument, where the SDK keeps it for later use.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setRewardListener(ADRewardListener listener) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }
}
