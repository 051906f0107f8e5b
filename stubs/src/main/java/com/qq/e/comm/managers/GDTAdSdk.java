package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdStub;

/** Stand-in for the GDT ad SDK's GDTAdSdk: keeps the app id; start succeeds when it is non-empty. */
public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(appId)) {
            AdStub.post(() -> listener.onStartFailed(new IllegalStateException("app id is empty")));
        } else {
            AdStub.post(listener::onStartSuccess);
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
