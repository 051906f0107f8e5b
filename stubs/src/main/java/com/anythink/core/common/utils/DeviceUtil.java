package com.anythink.core.common.utils;

import android.content.Context;

/**
 * Stand-in for TopOn's device helper: the current orientation (Configuration.ORIENTATION_*).
 */
public class DeviceUtil {
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
