/*
 * Loads and shows a Kuaishou rewarded video through KsAdSDK and reports the outcome to one
 * rXGameCallBack.rxRewardFinishCallback. show clears isComplete and calls requestRewardAd.
 * requestRewardAd runs a chain of config checks and answers callback(true, false) on each path
 * where no ad can be requested; otherwise it builds a KsScene and loads the ad asynchronously. The
 * load result goes to showRewardVideoAd, which attaches listeners through setRewardListener and
 * plays the first ad. The singleton keeps callback, isComplete and isHorScreen between these
 * steps, and a closed ad page ends in callback(false, isComplete).
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.ToastUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsRewardManager {

    /**
     * Reset to false by show and read when the ad page closes, so it carries whether the reward
     * was earned for the ad now playing.
     */
    boolean isComplete = false;
    /**
     * True when the activity's requested orientation is anything other than
     * SCREEN_ORIENTATION_PORTRAIT; passed to showLandscape when the ad is played.
     */
    boolean isHorScreen = false;
    private static KsRewardManager instance;
    /**
     * Callback of the latest request; the show step and the reward listeners report through this
     * field rather than the original argument, so a newer request redirects where they report.
     */
    private rXGameCallBack.rxRewardFinishCallback callback;
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static KsRewardManager getInstance() {
        if (instance==null){
            instance=new KsRewardManager();
        }
        return instance;
    }

    /**
     * Clears isComplete before each request so a reward earned by an earlier ad is not reported
     * when this one closes.
     */
    public void show(Activity activity ,rXGameCallBack.rxRewardFinishCallback callback){
        isComplete=false;
        requestRewardAd(activity,callback);
    }

    /**
     * Every early return below sends callback(true, false), the same no-ad answer used elsewhere
     * in this class, so the caller can go on without an ad.
     */
    public void requestRewardAd(final Activity activity ,final rXGameCallBack.rxRewardFinishCallback callback ) {
        // Stored before any check so that showRewardVideoAd and the reward listeners find this
        // request's callback.
        this.callback=callback;
        if (ManagerUtil.checkIsShowTopOnReward()){
            if (callback != null) {
                callback.callback(true, false);
            }
            return;
        }

        RXmanager managerNew = RXmanager.newInstance();
        // The next line reads advertiseModel without its own null check, so it relies on
        // createAdTypeModel having set it.
        if (managerNew.advertiseModel == null) {
            ManagerUtil.createAdTypeModel();
        }
        // Only an Ad_r value of exactly "1" lets the request continue; any other string ends it
        // here.
        if (!managerNew.advertiseModel.getAd_r().equals("1")) {
            if (callback != null) {
                callback.callback(true, false);
            }
            return;
        }
        if(Util.isDevelopArea( )){
            if (callback != null) {
                callback.callback(true, false);
            }
            return;
        }
        long configuredId=0;
        // Portrait picks the vertical reward slot and anything else the horizontal one; when
        // isEmpty reports the chosen slot's id as zero, configuredId stays 0.
        boolean portrait= Util.isScreenOriatationPortrait(activity.getApplicationContext());

        if (portrait){
            if (!KuaishouManager.getInstance().isEmpty(Tpye.krewardVideo)){
                configuredId=RXmanager.newInstance().advertiseModel.getKrewardVideo();
            }else {
                configuredId=0;
            }
        }else {
            if (!KuaishouManager.getInstance().isEmpty(Tpye.khorRewardVideo)){
                configuredId=RXmanager.newInstance().advertiseModel.getKhorRewardVideo();
            }else {
                configuredId=0;
            }
        }

        // Whatever setTestLongData returns is the slot id used for the scene; 0 ends the request
        // without loading.
        long positionId= ManagerUtil.setTestLongData(AdType.ksreward,configuredId);
        if (positionId==0){
            if (callback != null) {
                callback.callback(true, false);
            }
            return;
        }

        // Handed to the scene builder through rewardCallbackExtraData.
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put("thirdUserId", "test-uerid-jia");
        rewardCallbackExtraData.put("extraData", "testExtraData");
        // The SDK orientation code defaults to 2 and becomes 1 only for exactly
        // SCREEN_ORIENTATION_PORTRAIT; an activity that requested SCREEN_ORIENTATION_LANDSCAPE, or
        // left it unspecified, gets 2 and isHorScreen true.
        int orientation = activity.getRequestedOrientation();
        int screenOrientationKs=2;
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientationKs=1;
        }
        isHorScreen= screenOrientationKs!=1;

        KsScene.Builder  builder=new KsScene.Builder(positionId)
                .setBackUrl("ksad://returnback")
                .screenOrientation(screenOrientationKs) //传入该字段可决定视频方向
                .rewardCallbackExtraData(rewardCallbackExtraData);

        KsScene scene =builder.build();
        // Start point for the elapsed milliseconds logged by both load callbacks.
        final long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyLog.d(KsRewardManager.class.getName(),"loadRewardVideoAd_onError---code----"+code+"---msg----"+msg);
                // A load failure is answered like any other no-ad case, through the callback
                // captured for this call.
                if (callback != null) {
                    callback.callback(true, false);
                }


            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                MyLog.d(KsRewardManager.class.getName(),"Callback --> onRewardVideoResult time: " + (System.currentTimeMillis() - startTime) );
                // The list goes straight to showRewardVideoAd, which also handles a null or empty
                // list; the timer toast is shown after that call returns.
                showRewardVideoAd(adList,activity);
                ToastUtil.getInstance().showTimerToast();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Only logs the load time; playback is driven from onRewardVideoResult.
                MyLog.d(KsRewardManager.class.getName(),"Callback --> onRewardVideoAdLoad time: " + (System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Plays only the first ad in the list and ignores the rest, with the listeners set before the
     * play call.
     */
    private void showRewardVideoAd(List<KsRewardVideoAd> adList, Activity activity) {

        // With a null or empty list nothing is shown, and the caller gets the no-ad result.
        if (adList == null || adList.isEmpty()) {
            if (callback != null) {
                callback.callback(true, false);
            }
            return;
        }

        KsRewardVideoAd videoAd = adList.get(0);
        setRewardListener(videoAd);

        // Landscape playback follows isHorScreen as set by the latest request.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(isHorScreen)
                .build();
        videoAd.showRewardVideoAd(activity, videoPlayConfig); // 传入Activity，不能为空。

    }

    /**
     * Attaches an inner-ad listener that logs clicks and records the show time, then the reward
     * listeners that update isComplete and report the page close.
     */
    private void setRewardListener(KsRewardVideoAd videoAd) {
        videoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd ksInnerAd) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频内部广告点击：" + ksInnerAd.getType());
            }

            @Override
            public void onAdShow(KsInnerAd ksInnerAd) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频内部广告曝光：" + ksInnerAd.getType());
                // Stores the show moment in whole seconds; 12345678 ms becomes 12345.
                ConstantData.showTime=System.currentTimeMillis()/1000;
            }
        });

        videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告点击");
            }

            @Override
            public void onPageDismiss() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告关闭");
                if (callback != null) {
                    callback.callback(false, isComplete);
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                isComplete=true;

                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放完成");
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                isComplete=true;

                MyLog.d(KsRewardManager.class.getName(),"激励视频广告跳过播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放开始");
            }

            @Override
            public void onRewardVerify() {
                isComplete=true;
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告获取激励");

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告分阶段获取激励，当前任务类型为：" + getTaskStatusStr(taskType) + "，当前完成任务类型为：" + getTaskStatusStr(currentTaskStatus));
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告获取额外奖励：" + extraRewardType);
            }
        });

        videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            private static final String PREFIX = "再看一个";

            @Override
            public void onAdClicked() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告点击：");
            }

            @Override
            public void onPageDismiss() {
                // The value reported is false from show unless onRewardVerify or onVideoSkipToEnd
                // ran, in which case it is whatever the last of them set.
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告关闭：");
                // This listener replaces the one set above, so the close is reported here.
                if (callback != null) {
                    callback.callback(false, isComplete);
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放出错：--code--"+code+"---extra---"+extra);
            }

            @Override
            public void onVideoPlayEnd() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放完成：");
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                // Skipping to the end clears the flag, so an ad skipped after onRewardVerify
                // closes with isComplete false; only onRewardVerify sets it to true in this
                // listener.
                isComplete=false;

                MyLog.d(KsRewardManager.class.getName(),"激励视频广告跳过播放完成：");
            }

            @Override
            public void onVideoPlayStart() {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告播放开始：");
            }

            @Override
            public void onRewardVerify() {
                isComplete=true;
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告获取激励：");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                // Both stage codes go through getTaskStatusStr, so an unknown code is logged with
                // an empty label.
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告分阶段获取激励，当前任务类型为：" + getTaskStatusStr(taskType)
                        + "，当前完成任务类型为：" + getTaskStatusStr(currentTaskStatus));
            }

            @Override
            public void onExtraRewardVerify(int rewardType) {
                MyLog.d(KsRewardManager.class.getName(),"激励视频广告获取额外奖励：" + rewardType);
            }
        });

    }
    /**
     * Maps 0, 1 and 2 to labels for watching the video, browsing the landing page and using the
     * app; any other value returns the empty string it starts with.
     */
    private String getTaskStatusStr(int taskType) {
        String text = "";
        switch (taskType) {
            case 0:
                text = "观看视频";
                break;
            case 1:
                text = "浏览落地页";
                break;
            case 2:
                text = "使用APP";
                break;
            default:
                break;
        }
        return text;
    }

}
