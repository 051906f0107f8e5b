package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's TTAdConstant. */
public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;

    /**
     * Only two of the SDK's scenes are defined here.
     */
    enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
