package com.anythink.core.common.utils;

import android.content.Context;

/**
 * Stand-in for TopOn's resource lookup: the id of a resource by name and type in the app's
 * package, 0 when there is none.
 */
public class ResourceUtil {
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
