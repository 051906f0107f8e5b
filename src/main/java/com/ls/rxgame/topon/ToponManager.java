/*
 * Routes ad requests from the game to per-format ad managers and starts the ATSDK ad library. init
 * must run first: it needs RXmanager's advertiseModel for the app id and key, gives WebView a
 * per-process data directory outside the main process, and starts the SDK only in the main
 * process. isMainProcess decides this by matching the package name against the name getProcessName
 * finds for the current pid. Each show method hands its activity and callback to the singleton
 * manager of one ad format.
 */
package com.ls.rxgame.topon;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;

import java.util.List;

public class ToponManager {

    private static ToponManager instance;

    public static ToponManager getInstance() {
        if (instance == null) {
            instance = new ToponManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        RXmanager rXmanager = RXmanager.newInstance();
        // Without the ad model there is no app id or key for ATSDK.init, so nothing is set up, not
        // even the WebView suffix.
        if (rXmanager.advertiseModel == null) {
            return;
        }
        // From API 28 one WebView data directory can't be shared by several processes, so each
        // process whose name differs from the package name gets a suffix equal to its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = activity.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Secondary processes stop here, so the SDK is started only in the main process.
        if (!isMainProcess(activity)) {
            return;
        }
        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(activity.getApplicationContext());
        ATSDK.setPersonalizedAdStatus(1);
        ATSDK.init(activity, rXmanager.advertiseModel.getTappId(), rXmanager.advertiseModel.getTappkey());
    }

    public boolean isMainProcess(Context context) {
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                // A null name from getProcessName makes equals return false, so the process counts
                // as secondary; a null context counts as main.
                String processName = getProcessName(context);
                return packageName.equals(processName);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by its pid in the running-process list; returns null when the list is
        // null or has no entry with that pid.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public void showReward(Activity activity, rXGameCallBack.topOnReward callBack) {
        // With no activity the reward callback still gets true, so the caller is not left waiting;
        // the insert and full-video paths below return without calling back.
        if (activity == null) {
            if (callBack != null)
                callBack.callback(true);
            return;
        }
        TopOnRewardManager manager = TopOnRewardManager.getInstance();
        manager.show(activity, callBack);
    }

    public void showinsert(Activity activity, rXGameCallBack.topOnInsert callBack) {
        if (activity == null) {
            return;
        }
        TopOnInsertManager manager = TopOnInsertManager.getInstance();
        manager.show(activity, false, callBack);
    }

    public void showFullVideo(Activity activity, rXGameCallBack.topOnInsert callBack) {
        if (activity == null) {
            return;
        }
        TopOnFullVideoManager manager = TopOnFullVideoManager.getInstance();
        manager.show(activity, true, callBack);
    }

    public void showNavited(Activity activity, ATNativeAdView container, float widht, float height, rXGameCallBack.topOnNative callBack) {
        TopOnNavtiveManager manager = TopOnNavtiveManager.getInstance();
        manager.show(activity, container, widht, height, callBack);
    }

    public void showBanner(Activity activity, rXGameCallBack.topOnBanner callBack) {
        if (activity == null) {
            if (callBack != null)
                callBack.callback(true);
            return;
        }
        TopOnBannerManager manager = TopOnBannerManager.getInstance();
        manager.show(activity, callBack);
    }

}
