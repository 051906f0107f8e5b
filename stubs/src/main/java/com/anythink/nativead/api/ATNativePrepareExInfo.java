package com.anythink.nativead.api;

/**
 * Stand-in for TopOn's ATNativePrepareExInfo.
 */
public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
