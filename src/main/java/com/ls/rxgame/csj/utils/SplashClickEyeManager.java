/*
 * A process-wide holder for the CSJ splash ad, its view, the decor view and the activity between
 * the splash screen and the next one. setCSJSplashInfo stores all four and
 * clearCSJSplashStaticData drops them. startSplashClickEyeAnimation detaches the splash view and
 * reports start and end at once.
 */
package com.ls.rxgame.csj.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the CSJ splash data for the "click-eye" small view that a splash ad may leave on screen
 * after it closes.
 */
public class SplashClickEyeManager {
    private static SplashClickEyeManager instance;

    /**
     * False until set, and independent of the stored splash info.
     */
    private boolean supportSplashClickEye;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    /**
     * Holding the activity keeps it reachable until clearCSJSplashStaticData runs, so callers
     * should clear once the splash is done.
     */
    private Activity activity;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView, Activity activity) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
        this.activity = activity;
    }

    public void clearCSJSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        activity = null;
    }

    /** No animation: the splash view leaves its parent at once, then the small view may show. */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup container, AnimationCallBack callBack) {
        // Reports 0 as the animation time; both callbacks run synchronously on the calling thread
        // before the method returns.
        callBack.animationStart(0);
        // A view that has no parent is left as it is, so a second call only reports start and end
        // again.
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        callBack.animationEnd();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
