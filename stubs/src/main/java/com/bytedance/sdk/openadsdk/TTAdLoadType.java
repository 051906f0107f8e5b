package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's TTAdLoadType. */
public enum TTAdLoadType {
    LOAD
}
