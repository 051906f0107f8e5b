package com.anythink.core.common.entity;

import android.content.Context;

import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TopOn's context of one ad request: plain fields, with the ad source's config and
 * the manager that builds fetch parameters and holds the bid setting and currency ratio.
 */
public class AdRequestContext {
    public Context context;
    public String placementId;
    public String adSourceId;
    public Map<String, Object> adSourceParams = new HashMap<>();
    public Map<String, Object> extraParams = new HashMap<>();
    public int offerType;
    public ATAdxBidFloorInfo bidFloorInfo;
    public String sourceName;
    public AdSourceConfig adSourceConfig = new AdSourceConfig();
    public ManagerHolder managerHolder = new ManagerHolder();

    public static class AdSourceConfig {
        public NetworkControlInfo networkControlInfo = new NetworkControlInfo();
        public boolean bidFloorEnabled;

        public NetworkControlInfo getNetworkControlInfo() {
            return networkControlInfo;
        }

        public boolean isBidFloorEnabled() {
            return bidFloorEnabled;
        }
    }

    public static class ManagerHolder {
        public Manager manager = new Manager();

        public Manager getManager() {
            return manager;
        }
    }

    public static class Manager {
        public double cnyRatio = 1;
        public String bidSetting;

        public Map<String, Object> getFetchParams(String adSourceId, Map<String, Object> adSourceParams, AdRequestInfo info) {
            Map<String, Object> params = new HashMap<>(adSourceParams);
            params.put("ad_source_id", adSourceId);
            params.put("unit_id", info.getUnitId());
            return params;
        }

        public double getCnyRatio() {
            return cnyRatio;
        }

        public String getBidSetting() {
            return bidSetting;
        }
    }
}
