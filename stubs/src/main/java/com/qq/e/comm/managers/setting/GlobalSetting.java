package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT ad SDK's GlobalSetting: the settings change nothing in the placeholder ads. */
public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
