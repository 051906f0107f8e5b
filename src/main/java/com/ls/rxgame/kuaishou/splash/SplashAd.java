/*
 * A single static slot shared by the process; it is null until assigned, and a new ad replaces the
 * old one.
 */
package com.ls.rxgame.kuaishou.splash;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Holds the Kuaishou splash ad that was loaded last; the splash screens clear it on click or show
 * error.
 */
public class SplashAd {

    public static KsSplashScreenAd ksSplashScreenAd;
}
