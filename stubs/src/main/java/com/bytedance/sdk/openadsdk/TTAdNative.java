package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CSJ ad SDK's TTAdNative: a load succeeds when the slot's code id is non-empty
 * and fails through the listener's own error callback otherwise, always later on the main looper.
 */
public class TTAdNative {
    private static final String EMPTY_SLOT = "code id is empty";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            AdStub.post(() -> listener.onError(AdStub.ERROR_EMPTY_SLOT, EMPTY_SLOT));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        // Both cached callbacks follow the load at once because nothing is downloaded, where the
        // SDK calls them once the video file is on the device.
        AdStub.post(() -> listener.onRewardVideoAdLoad(ad),
                listener::onRewardVideoCached,
                () -> listener.onRewardVideoCached(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            AdStub.post(() -> listener.onError(AdStub.ERROR_EMPTY_SLOT, EMPTY_SLOT));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        AdStub.post(() -> listener.onFullScreenVideoAdLoad(ad),
                listener::onFullScreenVideoCached,
                () -> listener.onFullScreenVideoCached(ad));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            AdStub.post(() -> listener.onError(AdStub.ERROR_EMPTY_SLOT, EMPTY_SLOT));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(context, slot.getExpressWidth(), slot.getExpressHeight()));
        }
        AdStub.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    /** Loads and renders; the ad shows once the code has called showSplashView. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored here, where the SDK gives up on the load after that many
        // milliseconds, and onSplashRenderFail is never called.
        if (TextUtils.isEmpty(slot.getCodeId())) {
            AdStub.post(() -> listener.onSplashLoadFail(new CSJAdError(AdStub.ERROR_EMPTY_SLOT, EMPTY_SLOT)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context);
        AdStub.post(() -> listener.onSplashLoadSuccess(ad), () -> {
            listener.onSplashRenderSuccess(ad);
            ad.rendered();
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
