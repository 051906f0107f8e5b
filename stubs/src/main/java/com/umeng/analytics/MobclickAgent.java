/*
 * Only records and logs each call, where Umeng's agent sends session and page statistics to its
 * servers.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng analytics' MobclickAgent: each page and session call is kept in memory, in
 * order, and logged.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String> calls = new ArrayList<>();

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onPageStart(String pageName) {
        record("onPageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("onPageEnd:" + pageName);
    }

    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    private static synchronized void record(String call) {
        calls.add(call);
        Log.d(TAG, call);
    }
}
