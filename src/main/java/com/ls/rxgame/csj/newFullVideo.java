/*
 * Loads and immediately plays one full-screen video ad through the openadsdk SDK, using a lazily
 * created singleton. adShow stores the activity, the full-insert flag and a one-shot finish
 * callback, and returns with callback(true) when ManagerUtil rules out showing. Otherwise
 * onLoadFullVideo picks a slot id from the screen orientation and mode, and loadAd requests it.
 * The ad plays once its video is cached. Closing it reports callback(false), and a load error
 * reports callback(true). InsertManager.isShow and several ConstantData flags are set and cleared
 * along this path to record whether an insert is showing.
 */
package com.ls.rxgame.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.InsertManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

public class newFullVideo {

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private static  newFullVideo instance;
        private TTAdNative mTTAdNative;
        private final boolean mIsExpress = false; //是否请求模板广告
        private TTFullScreenVideoAd mttFullVideoAd;
        /**
         * Cleared when an ad loads and set once its video is cached.
         */
        private boolean mIsLoaded = false;
        /**
         * Used for permissions, creating TTAdNative, the orientation check and playing the ad.
         * adShow keeps the previous activity when passed null.
         */
        private Activity activity;
        private boolean mHasShowDownloadActive = false;
        /**
         * One-shot callback: each path that calls it sets it to null afterwards, so one adShow
         * reports at most once.
         */
        private rXGameCallBack.rxInsertFinishCallback fullVideoFinishCallback;
        /**
         * Chooses the video slot over the insert slot. It is read by the ad listeners when they
         * fire, so a later adShow call changes what an earlier ad's callbacks see.
         */
        private boolean        isFullInsert; //是否是全屏插屏


        public static newFullVideo getInstance() {
                if (instance == null) {
                        instance = new newFullVideo();
                }
                return instance;
        }


        public void adShow(Activity activity, boolean isFullInsert, rXGameCallBack.rxInsertFinishCallback fullVideoFinishCallback) {
                this.fullVideoFinishCallback = fullVideoFinishCallback;
                this.isFullInsert = isFullInsert;
                if (activity != null) {
                        this.activity = activity;
                }

                MyLog.d("CSJ newFullVideo adShow: mttFullVideoAd=====" + mttFullVideoAd);
                // Early exit: the caller gets true and no request is made.
                if (ManagerUtil.checkCsjIsNotShowInsert()){
                        if (fullVideoFinishCallback!=null){
                                fullVideoFinishCallback.callback(true);
                                this.fullVideoFinishCallback=null;
                        }
                        return;
                }
                onLoadFullVideo(isFullInsert);

        }

        /**
         * Slot choice: portrait+full uses CvideoID, portrait+insert keeps CinsertID,
         * landscape+full uses ChorvideoID, landscape+insert uses ChorInsertID. Then, if
         * ConstantData.ISAUDIOINSERT is set and ConstantData.isPortrait is false, the flag is
         * cleared and ChorInsertID is used. That override checks the stored flag, not the
         * orientation measured here.
         */
        public void onLoadFullVideo(boolean isFullInsert) {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                //申请部分权限
                TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
                //创建TTAdNative对象
                mTTAdNative = ttAdManager.createAdNative(activity);

                String codeId =RXmanager.newInstance().advertiseModel.getCinsertID();
                boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
                if (!isPortrait && isFullInsert ){
                        codeId =RXmanager.newInstance().advertiseModel.getChorvideoID();
                }
                if (!isPortrait && !isFullInsert ){
                        codeId =RXmanager.newInstance().advertiseModel.getChorInsertID();
                }
                if (isPortrait && isFullInsert ){
                        codeId =RXmanager.newInstance().advertiseModel.getCvideoID();
                }
                if (ConstantData.ISAUDIOINSERT && !ConstantData.isPortrait){
                        ConstantData.ISAUDIOINSERT = false;
                        codeId =RXmanager.newInstance().advertiseModel.getChorInsertID();
                }

                // The chosen id then goes through ManagerUtil.setTestStringData for
                // AdType.csjInsert, and its result is what loads.
                codeId = ManagerUtil.setTestStringData(AdType.csjInsert,codeId);

                loadAd(codeId, 2);
        }


        /**
         * The slot carries only the code id. A new listener is created per request, and it reads
         * the fields (isFullInsert, activity, fullVideoFinishCallback) when its events fire, not
         * when the request starts.
         */
        private void loadAd(String codeId, int orientation) {
                //创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .build();
                mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                        @Override
                        public void onError(int code, String message) {
                                MyLog.d("CSJ newFullVideo Callback --> onError: " + code + ", " + message);
                                // On a load error, InsertManager is marked not showing and the
                                // caller gets true once.
                                InsertManager.newInstance().isShow=false;
                                if (fullVideoFinishCallback!=null){
                                        fullVideoFinishCallback.callback(true);
                                        fullVideoFinishCallback=null;
                                }
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                MyLog.d("newFullVideo Callback --> onFullScreenVideoAdLoad");
                                ConstantData.isFrist = false;
                                mttFullVideoAd = ad;
                                mIsLoaded = false;
                                // Marked showing as soon as the ad loads, before it plays.
                                // onAdClose and onError clear it.
                                InsertManager.newInstance().isShow=true;
                                //设置全屏视频广告交互回调
                                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                        @Override
                                        public void onAdShow() {
                                                MyLog.d("newFullVideo Callback --> FullVideoAd show");

                                                ConstantData.ISAUDIOINSERT = false;
                                                // Stored in whole seconds: 12345678 ms becomes
                                                // 12345.
                                                ConstantData.showTime = System.currentTimeMillis()/1000;

                                                if (ConstantData.isYmAutoCount){
                                                        YmManager.newInstance().startPage("csjinsert");
                                                }
                                                // isFrist was already cleared on load, so this only
                                                // repeats that reset.
                                                if (ConstantData.isFrist){
                                                        ConstantData.isFrist = false;
                                                }

                                                if (isFullInsert){
                                                        // INSERTSHOWSTATUS is set only for full inserts and
                                                        // cleared for them in onAdClose.
                                                        ConstantData.INSERTSHOWSTATUS=true;
                                                }
                                        }

                                        @Override
                                        public void onAdVideoBarClick() {
                                                MyLog.d("newFullVideo Callback --> FullVideoAd bar click");
                                                // Only drops the stored ad reference; it does not
                                                // end the ad, clear InsertManager.isShow or call the
                                                // finish callback.
                                                close();
                                        }

                                        @Override
                                        public void onAdClose() {
                                                MyLog.d("newFullVideo Callback --> FullVideoAd close");

                                                // Close resets the insert flag, ends page counting,
                                                // asks BannerManager to show the banner again and
                                                // reports false once.
                                                InsertManager.newInstance().isShow=false;
                                                if (ConstantData.isYmAutoCount){
                                                        YmManager.newInstance().onPageEnd("csjinsert");

                                                }
                                                BannerManager.newInstance().show(false);
                                                if (isFullInsert){
                                                        ConstantData.INSERTSHOWSTATUS=false;
                                                }
                                                if (fullVideoFinishCallback!=null){
                                                        fullVideoFinishCallback.callback(false);
                                                        fullVideoFinishCallback=null;
                                                }

                                        }


                                        @Override
                                        public void onVideoComplete() {
                                                MyLog.d("CSJ newFullVideo Callback --> FullVideoAd complete");
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                                MyLog.d("CSJ newFullVideo Callback --> FullVideoAd skipped");
                                        }
                                });
                                //设置下载监听
                                ad.setDownloadListener(new TTAppDownloadListener() {
                                        @Override
                                        public void onIdle() {
                                                // Resets the latch so the next download-active event
                                                // sets it again.
                                                mHasShowDownloadActive = false;
                                        }

                                        @Override
                                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                                MyLog.d("CSJ newFullVideo   onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                                                if (!mHasShowDownloadActive) {
                                                        mHasShowDownloadActive = true;

                                                }
                                        }

                                        @Override
                                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                                MyLog.d("CSJ newFullVideo   onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                                        }

                                        @Override
                                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                                MyLog.d("CSJ newFullVideo   onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                                        }

                                        @Override
                                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                                MyLog.d("CSJ newFullVideo   onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                                        }

                                        @Override
                                        public void onInstalled(String fileName, String appName) {
                                                MyLog.d("CSJ newFullVideo   onInstalled==,fileName=" + fileName + ",appName=" + appName);

                                        }
                                });
                        }

                        // The no-argument variant does nothing; playback starts only in the
                        // overload that receives the ad.
                        @Override
                        public void onFullScreenVideoCached() {
                        }

                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                                MyLog.d("CSJ newFullVideo   Callback --> onFullScreenVideoCached");
                                // Playback starts right after caching with the stored activity and
                                // the GAME_GIFT_BONUS scene, so no separate show call is needed.
                                mIsLoaded = true;
                                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        }
                });
        }

        /**
         * Only drops the stored ad reference; InsertManager, the ConstantData flags and the
         * callback are left unchanged.
         */
        public void close(){
                if (mttFullVideoAd!=null){
                        mttFullVideoAd =null;
                }
        }

}
