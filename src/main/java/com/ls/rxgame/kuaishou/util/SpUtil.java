/*
 * A helper that reads one boolean from the app's default preferences file.
 */
package com.ls.rxgame.kuaishou.util;

import android.content.Context;

public class SpUtil {

    /**
     * Reads the app's default preferences file (the one PreferenceManager uses), so a game can
     * store the flag there.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        // Returns def when the key is absent; a value stored under the key with another type makes
        // getBoolean throw ClassCastException.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, def);
    }
}
