/*
 * Starts the Kuaishou ad SDK and reports the outcome through an optional ksInit callback. It first
 * checks KuaishouManager for the Tpye.kappId setting and stops with false if that is empty.
 * Otherwise it reads the stored privacy-consent flag, hands it to UserDataObtainController, and
 * builds an SdkConfig from RXmanager's AdvertiseModel. The init callback then reports true on
 * success or false on failure, and the time spent in the init call is logged.
 */
package com.ls.rxgame.kuaishou.util;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.kuaishou.Tpye;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxlog.MyLog;

public final class AdSDKInitUtil {

    private static final String APP_WB_KEY = "YOUR_WB_KEY";//微博分享key
    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Preference key read through SpUtil; a missing value counts as not agreed.
     */
    public static final String KEY_USER_AGREE_PRIVACY = "user_agree_privacy";
    private static final String TAG = AdSDKInitUtil.class.getName();

    //  初始化快手广告SDK
    public static void initSDK(Context context, final rXGameCallBack.ksInit callback) {
        // With no app id configured, the SDK is never initialized and a non-null callback gets
        // false at once.
        if (KuaishouManager.getInstance().isEmpty(Tpye.kappId)) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        //读取用户同意隐私协议的状态
        boolean isAgree = SpUtil.getBoolean(context, KEY_USER_AGREE_PRIVACY, false);
        long nowTime = System.currentTimeMillis();
        AdvertiseModel model = RXmanager.newInstance().advertiseModel;
        // Only a non-null, non-empty app name is passed to the builder. This branch also turns SDK
        // debug logging off, while the else branch leaves the name out and turns logging on.
        if (model.getKappName() != null && !model.getKappName().isEmpty()) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(model.getKappId())
                    .appName(model.getKappName())
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                    .showNotification(false) //SDK内部通知状态调整
                    .customController(UserDataObtainController.getInstance().setUserAgree(isAgree)) //自定义设备信息获取控制
                    .debug(false) //true,可打开日志
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "init success time");
                            // The callback may be null, so each result path checks it before
                            // reporting.
                            if (callback != null) {
                                Log.i(TAG, "init success222 callback!=null----");
                                callback.callback(true);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // The failure code and message are only logged; the callback sees
                            // nothing but false.
                            MyLog.d(TAG, "init fail code:" + code + "--msg:" + msg);
                            if (callback != null) {
                                Log.i(TAG, "init onFail callback!=null----");
                                callback.callback(false);
                            }


                        }
                    })
                    .build());
        } else {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(model.getKappId())
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                    .showNotification(false) //SDK内部通知状态调整
                    .customController(UserDataObtainController.getInstance().setUserAgree(isAgree)) //自定义设备信息获取控制
                    .debug(true) //true,可打开日志
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "init success time----" + callback);
                            if (callback != null) {
                                Log.i(TAG, "init success callback!=null----");
                                callback.callback(true);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            MyLog.d(TAG, "init fail code:" + code + "--msg:" + msg);
                            if (callback != null) {
                                callback.callback(false);
                            }


                        }
                    })
                    .build());
        }
        // The logged span covers the KsAdSDK.init call itself; the result is delivered separately
        // through KsInitCallback.
        long endTime = System.currentTimeMillis();
        MyLog.d(TAG, "KSAdSDK init total time:" + (endTime - nowTime));
    }

}
