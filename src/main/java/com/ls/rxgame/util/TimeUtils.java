/*
 * Formats the current date, in the device's default time zone, as a day string.
 */
package com.ls.rxgame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Today's date as "yyyy-MM-dd", used as a daily preference key.
     */
    public static String getTodayTime() {
        // A fixed locale keeps the output independent of the device's language settings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
