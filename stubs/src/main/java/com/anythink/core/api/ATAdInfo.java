package com.anythink.core.api;

/**
 * Stand-in for TopOn's ATAdInfo: the placement and the ad format that a callback is about.
 */
public class ATAdInfo {
    private final String placementId;
    private final String format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + format + "}";
    }
}
