package com.anythink.core.common.util;

import com.anythink.core.common.entity.AdRequestInfo;
import com.anythink.core.common.entity.NetworkControlInfo;

/**
 * Stand-in for TopOn's network control helper: fills the control info for one request.
 */
public class NetworkControlUtils {
    public static void fillNetworkControlInfo(NetworkControlInfo controlInfo, AdRequestInfo info, int requestType, boolean refresh) {
        controlInfo.networkFirmId = info.getNetworkFirmId();
        controlInfo.requestType = requestType;
        controlInfo.refresh = refresh;
    }
}
