package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import com.anythink.basead.FeedbackManager;
import com.anythink.core.common.runtime.SdkRuntime;

/**
 * Stand-in for TopOn's ATSDK: init keeps the application context and starts the activity
 * tracking (FeedbackManager); the other calls only record or log their setting.
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static int personalizedAdStatus;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integrationChecking: " + context.getPackageName() + ", log debug " + networkLogDebug);
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init appId=" + appId + ", personalized=" + personalizedAdStatus);
        SdkRuntime.getInstance().setContext(context.getApplicationContext());
        FeedbackManager.getInstance().init(context);
    }
}
