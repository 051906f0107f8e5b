package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ ad SDK's TTAdManager. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The placeholder ads need no permission, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        // A fixed label, not an SDK version number.
        return "stand-in";
    }
}
