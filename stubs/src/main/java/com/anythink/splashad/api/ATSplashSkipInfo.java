package com.anythink.splashad.api;

import android.view.View;

/**
 * Stand-in for TopOn's ATSplashSkipInfo: a custom skip view with its countdown and listener.
 */
public class ATSplashSkipInfo {
    final View skipView;
    final long countDownDuration;
    final long callbackInterval;
    final ATSplashSkipAdListener listener;

    public ATSplashSkipInfo(View skipView, long countDownDuration, long callbackInterval, ATSplashSkipAdListener listener) {
        this.skipView = skipView;
        this.countDownDuration = countDownDuration;
        this.callbackInterval = callbackInterval;
        this.listener = listener;
    }
}
