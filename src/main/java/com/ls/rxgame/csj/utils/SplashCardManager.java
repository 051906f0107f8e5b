/*
 * A lazily created singleton whose init writes one debug line and does nothing else, so callers
 * carry on with their own splash close handling.
 */
package com.ls.rxgame.csj.utils;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.ls.rxlog.MyLog;

/**
 * The CSJ splash card, a small view some splash ads leave after closing. No card is shown here, so
 * the callback is never called: the splash's own close leads on.
 */
public class SplashCardManager {
    private static SplashCardManager instance;

    /**
     * Created on the first call and kept for the life of the process.
     */
    public static SplashCardManager getInstance() {
        if (instance == null) {
            instance = new SplashCardManager();
        }
        return instance;
    }

    public void init(Activity activity, CSJSplashAd splashAd, View splashView, Callback callback) {
        MyLog.d(SplashCardManager.class.getName(), "splash card: none");
    }

    public interface Callback {
        void onStart();

        void onClose();
    }
}
