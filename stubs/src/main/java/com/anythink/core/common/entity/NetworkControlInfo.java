package com.anythink.core.common.entity;

/**
 * Stand-in for TopOn's network control info of a request.
 */
public class NetworkControlInfo {
    public int networkFirmId;
    public int requestType;
    public boolean refresh;
}
