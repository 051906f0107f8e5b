/*
 * A lazily created singleton. setSplashInfo replaces the stored splash ad, its view and the decor
 * view in one call, and the references stay until they are replaced, for the life of the process.
 */
package com.ls.rxgame.gdt.util;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

/**
 * Keeps the GDT splash data for its zoom-out small view after the splash screen closes.
 */
public class SplashZoomOutManager {
    private static SplashZoomOutManager instance;

    private SplashAD splashAD;
    private View splashView;
    private View decorView;

    public static SplashZoomOutManager getInstance() {
        if (instance == null) {
            instance = new SplashZoomOutManager();
        }
        return instance;
    }

    public void setSplashInfo(SplashAD splashAD, View splashView, View decorView) {
        this.splashAD = splashAD;
        this.splashView = splashView;
        this.decorView = decorView;
    }
}
