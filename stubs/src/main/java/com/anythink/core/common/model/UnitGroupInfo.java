package com.anythink.core.common.model;

/**
 * Stand-in for TopOn's unit group (ad source) settings: its own banner refresh time in ms, 0 for
 * none.
 */
public class UnitGroupInfo {
    private final long autoRefreshTime;

    public UnitGroupInfo(long autoRefreshTime) {
        this.autoRefreshTime = autoRefreshTime;
    }

    public long getAutoRefreshTime() {
        return autoRefreshTime;
    }
}
