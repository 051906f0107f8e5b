/*
 * Static entry point that builds one instance of each ad type and routes show requests to them on
 * the UI thread. initADData must run before showAdRewardAction, which uses rewardvideo without a
 * null check. Full-screen and insert requests create newFullVideo on demand.
 */
package com.ls.rxgame.csj;

import android.app.Activity;

import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxlog.MyLog;

public class showADAction {
    public static final int BANNEREXPRESSTOP = 401;

    static rXGameCallBack.rxRewardCallback callback;

    public static rewardVideo rewardvideo = null;
    public static newFullVideo newfullVideo = null;
    public static bannerExpress bannerexpress = null;

    /**
     * Constructing rewardVideo schedules its first load, so RXmanager.activity must be set first.
     */
    public static void initADData(){
        newfullVideo = new newFullVideo();
        rewardvideo = new rewardVideo();
        bannerexpress = new bannerExpress();

        MyLog.d("sdk版本号"+ TTAdManagerHolder.get().getSDKVersion());
    }

    /**
     * Does nothing when no activity is set, so rxCall is never answered in that case.
     */
    static public void showADFulleAndInsert(boolean isFullInsert, rXGameCallBack.rxInsertFinishCallback rxCall){
        if(RXmanager.activity!=null) {
             showADFulleAndInsert(RXmanager.activity, isFullInsert, rxCall);
        }
    }

    static public void showADFulleAndInsert(final Activity activity, final boolean isFullInsert, final rXGameCallBack.rxInsertFinishCallback rxCall){
        // Created both before posting and inside the runnable, so the show still finds an instance
        // if the field is cleared in between.
        if(newfullVideo == null) newfullVideo= new newFullVideo();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newfullVideo == null) {
                    newfullVideo = new newFullVideo();
                }
                newfullVideo.adShow(activity, isFullInsert, rxCall);
            }
        });


    }

    static public void showAdRewardAction(rXGameCallBack.rxRewardFinishCallback rxCall){
        RXmanager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardvideo.adShow(rxCall);
            }
        });
    }
}
