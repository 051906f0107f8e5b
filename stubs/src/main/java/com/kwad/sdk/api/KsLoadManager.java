package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's loader: a request with a non-zero slot id fills, one with id
 * 0 fails through onError. Results arrive later on the main looper.
 */
public class KsLoadManager {

    static final int ERROR_CODE = 40003;
    private static final String NO_POS_ID = "posId is 0";

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                // The id check runs inside the post, so failures also arrive after the call
                // returns; any non-zero id fills without a network request, where the SDK asks its
                // server and can return no ad.
                if (scene.posId == 0) {
                    listener.onError(ERROR_CODE, NO_POS_ID);
                    return;
                }
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(ERROR_CODE, NO_POS_ID);
                    return;
                }
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(ERROR_CODE, NO_POS_ID);
                    return;
                }
                // Always reports one ad.
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(ERROR_CODE, NO_POS_ID);
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                // An adNum of 0 or less still yields one ad; an adNum of 3 yields three.
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsNativeAd(scene.posId));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        AdStub.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(ERROR_CODE, NO_POS_ID);
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
