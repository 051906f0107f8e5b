package com.anythink.core.common.util;

import com.anythink.core.common.entity.NetworkControlInfo;

import java.util.Map;

/**
 * Stand-in for TopOn's request parameter helper: copies the network control info into the params.
 */
public class RequestParamsUtils {
    public static void putNetworkControlInfo(Map<String, Object> params, NetworkControlInfo controlInfo) {
        params.put("nw_firm_id", controlInfo.networkFirmId);
        params.put("request_type", controlInfo.requestType);
        params.put("is_refresh", controlInfo.refresh);
    }
}
