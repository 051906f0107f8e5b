/*
 * Lazily builds one instance from the first non-null Application and, while doing so, reads
 * ANDROID_ID into a static field that getDevideID returns. Later getInstance calls return that
 * same instance, whatever application they pass.
 */
package com.ls.rxgame.util;

import android.app.Application;
import android.provider.Settings;

import com.ls.rxlog.MyLog;

/**
 * Keeps the application and the device id (ANDROID_ID), which is sent as oaid.
 */
public class AndroidDeviceUtil {

    private static AndroidDeviceUtil instance;
    /**
     * Static, so the constructor fills it but any caller can read it without an instance.
     */
    private static String deviceId = "";
    private final Application application;

    private AndroidDeviceUtil(Application application) {
        this.application = application;
        try {
            String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null id is stored as ""; a thrown exception leaves the earlier value, which is ""
            // at first.
            deviceId = id == null ? "" : id;
        } catch (Exception e) {
            MyLog.d(AndroidDeviceUtil.class.getName(), "ANDROID_ID: " + e);
        }
    }

    public static AndroidDeviceUtil getInstance(Application application) {
        // A null application before the first creation makes getInstance return null.
        if (instance == null && application != null) {
            instance = new AndroidDeviceUtil(application);
        }
        return instance;
    }

    /**
     * Never null: "" until getInstance has run or when the device gives no id.
     */
    public static String getDevideID() {
        return deviceId;
    }
}
