package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's UMConfigure: each call is kept in memory, in order, and logged.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static final List<String> calls = new ArrayList<>();

    /**
     * Context and pushSecret are dropped here, while the real init uses them to set up the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        record("init:" + appKey + "," + channel + "," + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        record("setLogEnabled:" + enabled);
    }

    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    private static synchronized void record(String call) {
        calls.add(call);
        Log.d(TAG, call);
    }
}
