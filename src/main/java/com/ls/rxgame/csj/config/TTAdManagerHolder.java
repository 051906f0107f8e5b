/*
 * Lazily starts the CSJ ad SDK. init reads the app id from RXmanager's advertiseModel, so
 * RXmanager must already hold its configuration. A static flag remembers success.
 */
package com.ls.rxgame.csj.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxlog.MyLog;

/**
 * Starts the CSJ SDK once with the app id of the ad configuration and hands out its TTAdManager.
 */
public class TTAdManagerHolder {
    /**
     * Shared by the whole process and set only on success, so a failed or too-early attempt is
     * tried again on the next init call.
     */
    private static boolean sInit;

    /**
     * Safe to call many times: once the SDK has started, later calls only answer true. Answers
     * false while the configuration or its app id is missing.
     */
    public static void init(Context context, rXGameCallBack.csjAdInit callback) {
        if (!sInit) {
            AdvertiseModel model = RXmanager.newInstance().advertiseModel;
            // With no model, TTAdSdk.init is not called at all and sInit stays false.
            sInit = model != null && TTAdSdk.init(context, model.getCappID());
            MyLog.d(TTAdManagerHolder.class.getName(), "csj init: " + sInit);
        }
        // The callback may be null; then only the init attempt happens.
        if (callback != null) {
            callback.callback(sInit);
        }
    }

    /** Never null, also before init. */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
