package com.anythink.core.bidding.util;

import com.anythink.core.common.entity.AdRequestContext;
import com.anythink.core.common.entity.AdRequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for TopOn's base bid request keys: placement, unit, ad source and network.
 */
public class BidRequestParamsUtils {
    public static void addBaseRequestParam(JSONObject json, String placementId, AdRequestInfo info, AdRequestContext context) throws JSONException {
        json.put("placement_id", placementId);
        json.put("unit_id", info.getUnitId());
        json.put("ad_source_id", context.adSourceId);
        json.put("nw_firm_id", info.getNetworkFirmId());
    }
}
