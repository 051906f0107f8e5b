package com.anythink.splashad.api;

/**
 * Stand-in for TopOn's ATSplashAdExtraInfo: why the splash ended and its zoom-out ad.
 */
public class ATSplashAdExtraInfo {
    /** The countdown ran out. */
    public static final int DISMISS_TIME_OVER = 1;
    private final int dismissType;
    private final ATSplashEyeAd atSplashEyeAd;

    ATSplashAdExtraInfo(int dismissType, ATSplashEyeAd atSplashEyeAd) {
        this.dismissType = dismissType;
        this.atSplashEyeAd = atSplashEyeAd;
    }

    public int getDismissType() {
        return dismissType;
    }

    public ATSplashEyeAd getAtSplashEyeAd() {
        return atSplashEyeAd;
    }
}
