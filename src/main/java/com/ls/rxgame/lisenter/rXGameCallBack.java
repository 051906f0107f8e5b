/*
 * Groups the callback interfaces that the ad managers and SDK wrappers use to report results back
 * to each other; each declares a single method and holds no state.
 */
package com.ls.rxgame.lisenter;


public interface rXGameCallBack {


    interface rxAdCallback {
        void getProps(String propsType, final String propsName, int propsCount, boolean isComplete);

    }

    interface loginCallback {
        void callback(boolean isCallback);

    }


    interface rxSplashCallback {
        void callback();

    }

    interface rxSplashFinishCallback {
        void callback(boolean isNextAd);

    }

    /**
     * AdSDKInitUtil passes true on SDK init success and false on failure or when no app id is set.
     */
    interface ksInit {
        void callback(boolean isCallback);

    }


    interface rxInsertCallback {
        void callback(String insertType);

    }


    interface rxInsertFinishCallback {
        void callback(boolean isNextAd);

    }

    interface rxRewardToInsertCallback {
        void callback();

    }


    interface rxRewardCallback {
        void callback(String rewardType);

    }

    interface rxNavFinishCallback {
        void callback(boolean isLogin,boolean adType);

    }

    interface nativedShow {
        void show();

    }

    interface rxNativeCallback {
        void callback(String nativeType);

    }

    interface rxNativeCloseCallback {
        void callback();

    }

    interface rxRewardFinishCallback {
        void callback(boolean isNextAd, boolean isComplete);

    }

    /**
     * BannerManager's implementation stores the reported type as its showType and shows the banner
     * again with it.
     */
    interface rxBannerCallback {
        void callback(String bannerType);

    }

    interface TextSpanCallback {
        void callback(int id);
    }


    interface topOnInsert {
        void callback(boolean isCloseInsert);

    }

    interface topOnReward {
        void callback(boolean isReward);

    }
    /**
     * BannerManager ignores the flag and continues to its own banner once this is called.
     */
    interface topOnBanner {
        void callback(boolean isReward);

    }
    interface topOnSplash {
        void callback(boolean isReward);

    }

    interface topOnNative {
        void callback(boolean isReward);

    }
    interface topOnNativeLoadCallback {
        void callback(boolean isReward);

    }

    interface csjAdInit {
        void callback(boolean isInit);

    }
    /**
     * DialogInsertDoubleFullNativeManager's implementation treats the second flag as a close
     * signal: true closes the dialog, while false lets it load a third ad.
     */
    interface rXNativeFullCallback {
        void callback(String adType,boolean isShow,boolean isLoadFail);

    }

}
