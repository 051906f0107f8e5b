/*
 * Loads and shows a rewarded video through the ad SDK's native loader and reports the outcome to a
 * single pending caller callback. The constructor picks a slot id from screen orientation and
 * schedules the first load half a second later on the UI thread. loadAd then stores the loaded ad
 * and attaches interaction and download listeners. adShow plays the stored ad once and clears it,
 * or starts a fresh load and reports failure at once. When a shown ad closes, the callback gets
 * the completion flag set during playback, and another load begins so an ad is ready for the next
 * show.
 */
package com.ls.rxgame.csj;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.util.ToastUtil;
import com.ls.rxlog.MyLog;

import java.util.Timer;
import java.util.TimerTask;

public class rewardVideo {

    /**
     * Recreated from the ad manager on every loadAd call.
     */
    private TTAdNative mTTAdNative;
    /**
     * The loaded ad waiting to be shown. It is set on load and cleared right after showing or by
     * close, so each loaded ad is shown at most once; a later load replaces it.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Pending caller for the current show. Every path that calls it sets it to null afterwards, so
     * one assignment is answered at most once.
     */
    private rXGameCallBack.rxRewardFinishCallback callback;

    private final boolean mIsExpress = false; //是否请求模板广告
    /**
     * Latches the first onDownloadActive report so the downloading log line is written once, until
     * onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;// 是否显示下载中弹窗

    String rewardVideoID;
    TTAdManager ttAdManager;

    /**
     * Reset in adShow, set by onVideoComplete and cleared by onSkippedVideo. Its value at close
     * time is passed as the second callback argument.
     */
    boolean isComplete = false;
    /**
     * True between a successful load and the next error, close, or show with nothing loaded.
     */
    boolean isLoad = false;

    public rewardVideo(){
        // Orientation is read once here to choose between the portrait and landscape slot ids.
        // RXmanager.activity must already be set when this object is constructed.
        boolean isProt = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        MyLog.d(rewardVideo.class.getName(),"竖屏===="+isProt);
        MyLog.d(rewardVideo.class.getName(),"isPortrait===="+ ConstantData.isPortrait);
        getRewardID(isProt);

        // Delays the first load by 500 ms on a timer thread, then posts loadAd to the UI thread,
        // where the SDK request is started.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d("展示csjbanner====" + (RXmanager.activity == null));
                RXmanager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(rewardVideoID);
                    }
                });
                // One-shot task: cancelled with its timer after posting the load, so it never
                // repeats and the timer's thread ends.
                cancel();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * On the disabled and no-ad paths, rxCall is answered at once with true as its first argument.
     * On the show path it is kept for onAdClose or onError. For example, with no ad loaded, this
     * starts a reload, may show a toast, and calls rxCall(true, false) immediately.
     */
    public void adShow(rXGameCallBack.rxRewardFinishCallback rxCall){
        MyLog.d("csj rewardVideo  adShow");
        this.callback = rxCall;
        isComplete = false;

        // When rewarded ads are turned off, the caller is answered with (true, false), because
        // isComplete was just reset.
        if(ManagerUtil.checkIsNotShowReward()){
            if(rxCall != null){
                this.callback.callback(true, isComplete);
                this.callback = null;
            }
            return;
        }

        if(mttRewardVideoAd != null){
            // The reference is dropped right after showing, so a second adShow before the next
            // load completes falls into the reload branch.
            mttRewardVideoAd.showRewardVideoAd(RXmanager.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        }else{
            // Orientation is read again, so the reload may use a different slot id than the one
            // chosen at construction.
            boolean isProt = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
            getRewardID(isProt);
            loadAd(rewardVideoID);
            MyLog.d("请先加载广告");
            isLoad = false;
            if(ConstantData.isShowToast){
                RXmanager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance(RXmanager.activity).successShortToastGrovity("暂无广告,请稍后重试...");
                    }
                });
            }
            if(rxCall != null){
                this.callback.callback(true, false);
                this.callback = null;
            }
        }
    }

    /**
     * Returns before doing anything when rewarded ads are off, so no listener fires. Otherwise it
     * initializes the holder, asks for permissions, builds a fresh native loader and requests an
     * ad for codeId, with results arriving through the listener below.
     */
    private void loadAd(String codeId){
        if(ManagerUtil.checkIsNotShowReward()){
            return;
        }
        // The init result is ignored, and the code below continues at once with
        // TTAdManagerHolder.get().
        TTAdManagerHolder.init(RXmanager.activity, new rXGameCallBack.csjAdInit() {
            @Override
            public void callback(boolean isOK) {
            }
        });

        //step2:(可选，强烈建议在合适的时机调用):申请部分权限
        ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(RXmanager.activity);

        //step3:创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(RXmanager.activity.getApplicationContext());
        MyLog.d(rewardVideo.class.getName(),  "-----codeId-----" + codeId);

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500,500)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load answers any pending caller with (true, false) and clears it. No
                // retry is scheduled here.
                MyLog.d("csj rewardVideo  onError: " + code + ", " + message);
                isLoad = false;
                if(callback != null){
                    callback.callback(true, false);
                    callback = null;
                }
            }

            @Override
            public void onRewardVideoCached() {
                MyLog.d("onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {}

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                MyLog.d("csj rewardVideo  onRewardVideoAdLoad");
                isLoad = true;
                // Replaces any earlier unshown ad; the listeners below are attached to this
                // instance only.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onAdShow");
                        // Clears ISAUDIOINSERT while the ad is on screen and starts page tracking
                        // when enabled. It also clears isFrist; isRewordFrist is cleared only when
                        // toasts are enabled.
                        com.ls.rxgame.util.ToastUtil.getInstance().showTimerToast();
                        ConstantData.ISAUDIOINSERT = false;

                        if(ConstantData.isYmAutoCount) {
                            YmManager.newInstance().startPage("csjreward");
                        }
                        if(ConstantData.isFrist) ConstantData.isFrist = false;
                        if(ConstantData.isRewordFrist) {
                            if(ConstantData.isShowToast){
                                ConstantData.isRewordFrist = false;
                            }
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onAdVideoBarClick");
                        // A click on the video bar only drops the stored reference. The caller is
                        // still answered later by onAdClose.
                        close();
                    }

                    @Override
                    public void onAdClose() {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onAdClose");
                        isLoad = false;
                        // Close time is stored in whole seconds in both showTime and
                        // showRewardTime.
                        ConstantData.showTime = System.currentTimeMillis()/1000;
                        ConstantData.showRewardTime = System.currentTimeMillis()/1000;
                        if(ConstantData.isYmAutoCount) {
                            YmManager.newInstance().onPageEnd("csjreward");
                        }
                        BannerManager.newInstance().show(false);
                        if(callback != null){
                            // First argument false here, while the failure paths pass true. The
                            // second argument tells whether the video played to the end.
                            callback.callback(false, isComplete);
                            callback = null;
                        }

                        // Starts the next load right after close so an ad is ready for the
                        // following adShow.
                        boolean isProt = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
                        getRewardID(isProt);
                        loadAd(rewardVideoID);
                    }

                    @Override
                    public void onVideoComplete() {
                        isComplete = true;
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onVideoError");
                        if(ConstantData.isShowToast){
                            Util.showToast("获取奖励失败");
                        }
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onRewardVerify");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        MyLog.d("csj rewardVideo  onRewardArrived   b="+isRewardValid+"----i---"+rewardType);
                    }

                    @Override
                    public void onSkippedVideo() {
                        MyLog.d("csj rewardVideo  onRewardVideoAdLoad   onSkippedVideo");
                        // Skipping clears the flag, so even a skip after completion makes
                        // onAdClose pass false as the second argument.
                        isComplete = false;
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                       MyLog.d("csj rewardVideo  onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            MyLog.d("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        MyLog.d("csj rewardVideo  onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        MyLog.d("csj rewardVideo  onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        MyLog.d("csj rewardVideo  onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        MyLog.d("csj rewardVideo  onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    /**
     * Picks the portrait or landscape slot id from the advertise model, then passes it through
     * ManagerUtil.setTestStringData for the csjreward type. The result is left in rewardVideoID
     * for the next loadAd.
     */
    private void getRewardID(boolean isProt){
        if(isProt) {
            rewardVideoID = RXmanager.newInstance().advertiseModel.getCrewardVideoID();
        }else{
            rewardVideoID = RXmanager.newInstance().advertiseModel.getChorRewardVideoID();
        }

        rewardVideoID = ManagerUtil.setTestStringData(AdType.csjreward, rewardVideoID);
    }

    /**
     * Only drops the stored reference and starts no reload, so the next adShow takes the reload
     * path.
     */
    public void close(){
        if(mttRewardVideoAd != null){
            mttRewardVideoAd = null;
        }
    }
}
