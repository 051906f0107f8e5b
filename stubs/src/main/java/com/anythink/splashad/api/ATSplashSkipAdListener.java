package com.anythink.splashad.api;

/**
 * Stand-in for TopOn's ATSplashSkipAdListener (custom skip view countdown).
 */
public interface ATSplashSkipAdListener {
    void onAdTick(long duration, long remainder);

    void isSupportCustomSkipView(boolean isSupport);
}
