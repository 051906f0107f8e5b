/*
 * Wraps one private SharedPreferences file, named by NAME, with typed get and put helpers keyed by
 * the class's string constants or caller keys. Every put commits synchronously, blocking the
 * calling thread until the write finishes, and every get returns a fixed default when the key is
 * absent.
 */
package com.ls.rxgame.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    public static final String CHECKUSERNAME ="CHECKUSERNAME";
    public static final String ISONCE = "ISONCE";

    public static final String ISAPPDETAILCONNECT = "ISAPPDETAILCONNECT";
    public static final String YMCONFIG = "YMCONFIG";
    public static final String YMCOUNT= "YMCOUNT";

    private final SharedPreferences preference;

    private static final String NAME = "com.gamenews365.ad";
    private final Context context;

    /**
     * Built from the first context passed to getInstance; contexts in later calls are ignored.
     */
    private static PreferenceUtil instance;

    public PreferenceUtil(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity.
        this.context = context.getApplicationContext();
        preference = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        if(instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public String getStringData(String key) {
        // A missing key reads as "no" rather than null, so callers compare against that text.
        return preference.getString(key, "no");
    }

    public void putStringData(String key,String value) {
        preference.edit().putString(key, value).commit();
    }

    public void putIntData(String key, int data) {
        preference.edit().putInt(key, data).commit();
    }

    public int getIntData(String key) {
        return preference.getInt(key, 0);
    }

    public void putFloatData(String key, float data) {
        preference.edit().putFloat(key, data).commit();
    }

    public float getFloatData(String key) {
        return preference.getFloat(key, 0.0f);
    }

    public void putLongData(String key, long data) {
        preference.edit().putLong(key, data).commit();
    }

    public long getLongData(String key) {
        return preference.getLong(key, 0);
    }

    public Boolean getBooleanData(String key) {
        return preference.getBoolean(key, false);
    }

    public void putBooleanData(String key, Boolean value) {
        preference.edit().putBoolean(key, value).commit();
    }

}
