package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the CSJ ad SDK's TTAdSdk: checks the app id and hands out the one TTAdManager. */
public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /** Returns whether the SDK is ready, that is, whether the app id is non-empty. */
    public static boolean init(Context context, String appId) {
        // Nothing is set up; getAdManager works whether init ran or not.
        return !TextUtils.isEmpty(appId);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
