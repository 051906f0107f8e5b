package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for TopOn's ATBidRequestInfo: a network's bid request, as JSON, plus the common keys.
 */
public abstract class ATBidRequestInfo {
    public abstract JSONObject toRequestJSONObject();

    public static void fillBaseCommonParams(JSONObject json, String placementId, String unitId, String adSourceId) throws JSONException {
        json.put("placement_id", placementId);
        json.put("unit_id", unitId);
        json.put("ad_source_id", adSourceId);
    }
}
