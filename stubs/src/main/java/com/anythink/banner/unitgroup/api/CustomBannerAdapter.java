package com.anythink.banner.unitgroup.api;

import com.anythink.core.common.model.UnitGroupInfo;

/**
 * Stand-in for TopOn's banner network adapter: knows the unit group (ad source) it loaded from.
 */
public class CustomBannerAdapter {
    private final UnitGroupInfo unitGroupInfo;

    public CustomBannerAdapter(UnitGroupInfo unitGroupInfo) {
        this.unitGroupInfo = unitGroupInfo;
    }

    public UnitGroupInfo getUnitGroupInfo() {
        return unitGroupInfo;
    }
}
