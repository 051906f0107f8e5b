/*
 * Lombok's @Data generates the accessors, equals, hashCode and toString. Unset ints such as
 * screen_width are sent as 0.
 */
package com.ls.rxgame.httpservice.api.model;

import lombok.Data;

/**
 * Body of POST appDetail, filled by Util.getLocalAndTelephonyManager. Gson sends the field names
 * as JSON keys.
 */
@Data
public class DeviceDetailModel {
    String channelid;
    String androidid;
    String oaid;
    String phone_producer;
    String phone_model;
    String system_version;
    int screen_width;
    int screen_height;
    String network_operator;
}
