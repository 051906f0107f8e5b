package com.anythink.core.common.entity;

/**
 * Stand-in for TopOn's request info of one ad source: plain fields behind the getters;
 * adapterClassName names the network adapter class to create.
 */
public class AdRequestInfo {
    public int sourceType;
    public String unitId;
    public int networkFirmId;
    public int admobBidType;
    public String networkId;
    public String adapterClassName;

    public int getSourceType() {
        return sourceType;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public int getAdmobBidType() {
        return admobBidType;
    }

    public String getNetworkId() {
        return networkId;
    }
}
