/*
 * Static entry points through which the rest of the game starts GDT ads. initADData asks on API 23
 * and above for missing phone-state and fine-location permissions, then creates the reward,
 * interstitial and banner helpers. showReVideoAction starts a reward video on the UI thread.
 * showInsertAction sends full-screen requests to the UnifiedFullVideoScreen singleton and the rest
 * to UnifiedInterstitialFullScreen.
 */
package com.ls.rxgame.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxlog.MyLog;

import java.util.ArrayList;
import java.util.List;

public class showGdtADAction {

    public static RewardVideo rewardVideo = null;

    public static UnifiedInterstitialFullScreen inxertexpress = null;
    public static final int GDTBANNER = 1;

    public static UnifiedBannerActivity unifiedBannerActivity = null;

    /**
     * 初始化广告数据封装的工具类
     */
    public static void initADData(){
        // checkSelfPermission and requestPermissions on Activity exist only from API 23, so older
        // devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }

        //封装广点通激励视频广告类
        rewardVideo = new RewardVideo();
        //封装广点通插屏广告类
        inxertexpress = new UnifiedInterstitialFullScreen();
        //封装广点通banner广告类
        unifiedBannerActivity = new UnifiedBannerActivity();
    }

    /**
     * Creates missing helpers, then posts the static RewardVideo.initRewardVideo call to the UI
     * thread with the caller's callback.
     */
    public static void showReVideoAction(rXGameCallBack.rxRewardFinishCallback rxFinishCallback){

        MyLog.d("showReVideoAction: ");
        if (rewardVideo == null)
            rewardVideo = new RewardVideo();
        if (inxertexpress == null)
            inxertexpress = new UnifiedInterstitialFullScreen();

        RXmanager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RewardVideo.initRewardVideo(rxFinishCallback);

            }
        });
    }

    /**
     * When RXmanager.activity is null, nothing happens and the callback is never called.
     */
    public static void showInsertAction(boolean isFull, rXGameCallBack.rxInsertFinishCallback callback) {
        if (RXmanager.activity != null) {
            showInsertAction(RXmanager.activity, isFull, callback);
        }

    }

    public static void showInsertAction(Activity activity, boolean isFull, rXGameCallBack.rxInsertFinishCallback callback) {
        // isFull true uses the full-screen video loader, which ignores the activity argument;
        // false passes the activity on.
        if (isFull) {
            UnifiedFullVideoScreen.getInstance().initInsertFullScreen(callback);
        } else {
            UnifiedInterstitialFullScreen.initInsertFullScreen(activity, callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(RXmanager.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(RXmanager.activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            RXmanager.activity.requestPermissions(requestPermissions, 1024);
        }
    }




}
