package com.qq.e.ads.splash;

/** Stand-in for the GDT ad SDK's SplashADZoomOutListener (the placeholder never zooms out). */
public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
