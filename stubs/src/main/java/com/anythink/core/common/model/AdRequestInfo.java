package com.anythink.core.common.model;

import com.anythink.core.placement.PlacementSetting;

/**
 * Stand-in for TopOn's request info of an offer: the ad format and the placement's setting.
 */
public class AdRequestInfo {
    public int format;
    public PlacementSetting setting;
}
