package com.anythink.core.placement;

/**
 * Stand-in for TopOn's placement settings (served by its back end in the SDK). The defaults arm
 * banner auto refresh: on, type 2 (the ad source's own time first), every 30 s.
 */
public class PlacementSetting {
    public int autoRefresh = 1;
    public int refreshType = 2;
    public long refreshInterval = 30000;
    public long autoLandingDelay;
    public int templateSwitch;
    public int format;
    public int orientation = 1;

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public long getAutoLandingDelay() {
        return autoLandingDelay;
    }

    public int getTemplateSwitch() {
        return templateSwitch;
    }

    public int getFormat() {
        return format;
    }

    public int getOrientation() {
        return orientation;
    }
}
