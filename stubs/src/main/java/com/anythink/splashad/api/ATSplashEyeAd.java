package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for TopOn's splash "eye" (zoom-out) ad that a dismissed splash hands to the next
 * screen: here it only knows which ad it came from.
 */
public class ATSplashEyeAd {
    final ATAdInfo adInfo;

    ATSplashEyeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
