/*
 * Writes debug log lines under one shared tag, and only while the static DEBUG flag is true.
 */
package com.ls.rxlog;

import android.util.Log;

/**
 * @Description (Log日志处理，发布前把DEBUG设为false，不显示log)
 */


public class MyLog {

    public static String tag = "xyzz";

    public static boolean DEBUG = true;

    public static void d(String data) {
        if (DEBUG) {
            Log.d(tag, data);
        }
    }

    /**
     * A null className is skipped, so the line is just data. Otherwise it reads className---data.
     */
    public static void d(String className, String data) {
        if (DEBUG) {
            StringBuilder builder = new StringBuilder();
            if (className != null)
                builder.append(className).append("---");
            builder.append(data);
            Log.d(tag, builder.toString());
        }
    }
}
