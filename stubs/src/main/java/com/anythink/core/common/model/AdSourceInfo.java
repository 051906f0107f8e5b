package com.anythink.core.common.model;

/**
 * Stand-in for TopOn's ad source: a request info with its source id.
 */
public class AdSourceInfo extends com.anythink.core.common.entity.AdRequestInfo {
    public String adSourceId;

    public String getAdSourceId() {
        return adSourceId;
    }
}
