/*
 * A single static slot shared across the process; it holds at most one eye ad and keeps it until
 * something overwrites it.
 */
package com.ls.rxgame.topon.zoomout;

import com.anythink.splashad.api.ATSplashEyeAd;

/**
 * Hands the splash's zoom-out ("eye") ad to the next screen: SplashAdShowActivity stores it on
 * dismiss.
 */
public class SplashEyeAdHolder {
    public static ATSplashEyeAd splashEyeAd;
}
