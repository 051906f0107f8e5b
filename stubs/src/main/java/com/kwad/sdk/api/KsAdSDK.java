package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Kuaishou ad SDK's entry point: init answers its callback on the main looper,
 * onSuccess when the config has an app id, onFail otherwise. Loads do not need init or start.
 */
public class KsAdSDK {

    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        // Only the app id is checked, and nothing else is set up.
        final boolean ok = !TextUtils.isEmpty(config.appId);
        final KsInitCallback callback = config.initCallback;
        if (callback != null) {
            AdStub.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(KsLoadManager.ERROR_CODE, "appId is empty");
                    }
                }
            });
        }
        return ok;
    }

    public static void start() {
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
