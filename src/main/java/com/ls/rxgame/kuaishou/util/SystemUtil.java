/*
 * Resolves the running process's name through three sources in turn and returns the first one
 * found.
 */
package com.ls.rxgame.kuaishou.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class SystemUtil {

    /**
     * The name of the process this runs in, from the running processes by pid, else from
     * Application.getProcessName(), else the package name, so it is never null.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, and a missing ActivityManager is treated the
        // same way.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        // The package name matches the default name of the main process.
        return context.getPackageName();
    }
}
