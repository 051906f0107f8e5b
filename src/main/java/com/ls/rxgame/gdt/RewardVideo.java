/*
 * Loads and shows one rewarded video ad through the SDK's RewardVideoAD, and reports the result to
 * a single pending rxRewardFinishCallback. initRewardVideo stores the callback. It then either
 * answers it at once, when the ad is switched off or in the develop area, or posts a load to the
 * UI thread. The shared listener marks the load as successful, and onVideoCached calls showAD, so
 * a cached video plays without a separate show call. Each path that answers the callback clears it
 * afterwards: onADClose passes the completion flag, while onError and the skip paths pass (true,
 * false).
 */
package com.ls.rxgame.gdt;

import android.text.TextUtils;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.gdt.util.DemoBiddingC2SUtils;
import com.ls.rxgame.gdt.util.DownloadConfirmHelper;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.ToastUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideo {

    static String callMsg;

    private static RewardVideoAD rewardVideoAD;

    /**
     * Callback of the pending request. Every path that calls it then sets it to null, so a later
     * event cannot answer the same request a second time.
     */
    public static rXGameCallBack.rxRewardFinishCallback callback;
    /**
     * Set by onADLoad and onVideoCached, and cleared before each load and after each show; showAD
     * requires it.
     */
    private static boolean isLoadSuccess;                    //是否加载成功

    /**
     * Set by onReward or onVideoComplete and passed as the second callback argument on close. Only
     * initRewardVideo clears it, so each request starts as not complete.
     */
    static boolean isComplete = false;
    static rXGameCallBack.rxRewardCallback rxRewardCallback;

    private static String mS2SBiddingToken; // 用于保存s2s模式的token

    public static void initRewardVideo(rXGameCallBack.rxRewardFinishCallback cal) {
        // Cleared first, so the close callback reports completion for this request only.
        isComplete = false;
        callback = cal;
        // A gdt_v value of "0" switches the ad off: the callback gets (true, false) at once and no
        // load is made.
        if (RXmanager.newInstance().advertiseModel.getGdt_v().equals("0")) {
            if (callback != null) {
                callback.callback(true, false);
                callback = null;
            }
            return;
        }

        if (Util.isDevelopArea()) {
            if (callback != null) {
                callback.callback(true, false);
                callback = null;
            }
            return;
        }

        // The ad is created and loaded on the UI thread. isLoadSuccess is cleared there, just
        // before loadAD, so a success from an earlier load cannot let showAD run early.
        RXmanager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAD = getRewardVideoAD();
                isLoadSuccess = false;
                MyLog.d(RewardVideo.class.getName(), "RewardVideo  rewardVideoAD.loadAD(); ");
                rewardVideoAD.loadAD();
            }
        });

    }

    /**
     * Returns the cached ad when no bidding token is held. Otherwise it builds a new one bound to
     * the shared listener, with server-side verification options and load params attached. The
     * position id comes from the advertise model and passes through ManagerUtil.setTestStringData
     * for gdtreward.
     */
    protected static RewardVideoAD getRewardVideoAD() {

        String posId = RXmanager.newInstance().advertiseModel.getGrewardVideoID();

        posId = ManagerUtil.setTestStringData(AdType.gdtreward, posId);

        RewardVideoAD rvad;
        MyLog.d(RewardVideo.class.getName(), "RewardVideo  getRewardVideoAD: BiddingToken " + mS2SBiddingToken);
        // Reuse means loadAD is called again on the same object. A token forces a new object,
        // since the token is only passed through the constructor here.
        if (rewardVideoAD != null && TextUtils.isEmpty(mS2SBiddingToken)) {
            return rewardVideoAD;
        }

        if (!TextUtils.isEmpty(mS2SBiddingToken)) {
            rvad = new RewardVideoAD(RXmanager.application.getApplicationContext(), posId,
                    rewardVideoADListener, true, mS2SBiddingToken);

        } else {
            rvad = new RewardVideoAD(RXmanager.application.getApplicationContext(), posId, rewardVideoADListener, true);
        }

        rvad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                MyLog.d("RewardVideo" + "   onComplainSuccess");
            }
        });

        // The custom data and user id are fixed literals, the same for every user.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build();
        rvad.setServerSideVerificationOptions(options);
        rvad.setLoadAdParams(getLoadAdParams("reward_video"));

        return rvad;
    }

    /**
     * Wraps the type as the custom_key entry of the developer extra map, e.g. "reward_video" for
     * this ad.
     */
    static LoadAdParams getLoadAdParams(String type) {
        MyLog.d(RewardVideo.class.getName(), "getLoadAdParams");
        HashMap<String, String> info = new HashMap<>();
        info.put("custom_key", type);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(info);
        return loadAdParams;
    }

    /**
     * One listener shared by every ad object this class creates. It reads the static
     * rewardVideoAD, so each event refers to whichever ad is current.
     */
    static RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {

            MyLog.d(RewardVideo.class.getName(), "onADLoad");
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            isLoadSuccess = true;

            // Ad type 0 also logs the video duration; type 1 logs the same values without it.
            if (rewardVideoAD.getRewardAdType() == 0) {
                MyLog.d(
                        "RewardVideo eCPMLevel = " + rewardVideoAD.getECPMLevel()
                                + ", ECPM: " + rewardVideoAD.getECPM()
                                + " ,video duration = " + rewardVideoAD.getVideoDuration()
                                + ", testExtraInfo:" + rewardVideoAD.getExtraInfo().get("mp")
                                + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id"));
            } else if (rewardVideoAD.getRewardAdType() == 1) {
                MyLog.d("eCPMLevel = " + rewardVideoAD.getECPMLevel() + ", ECPM: "
                        + rewardVideoAD.getECPM() + ", testExtraInfo:" + rewardVideoAD.getExtraInfo().get("mp")
                        + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id"));
            }

            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            // 设置竞胜方案，以优量汇广告 eCPM 120为例
            reportBiddingResult(rewardVideoAD);
            isLoadSuccess = true;

        }

        @Override
        public void onVideoCached() {

            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onVideoCached--");
            isLoadSuccess = true;
            // Shows as soon as the video is cached, so callers only need initRewardVideo.
            showAD();

        }

        @Override
        public void onADShow() {
            MyLog.d(RewardVideo.class.getName(), "onADShow");
            // Records the show time in seconds and clears the first-run flags in ConstantData.
            // isRewordFrist is cleared only while isShowToast is set.
            ConstantData.ISAUDIOINSERT = false;
            ConstantData.showTime = System.currentTimeMillis() / 1000;
            ToastUtil.getInstance().showTimerToast();
            if (ConstantData.isFrist) {
                ConstantData.isFrist = false;
            }
            if (ConstantData.isRewordFrist && ConstantData.isShowToast) {

                ConstantData.isRewordFrist = false;

            }
            Util.ymstart();
            if (ConstantData.isYmAutoCount) {
                // Page timing for gdtreward starts here and ends in onADClose, both only while
                // isYmAutoCount is set.
                YmManager.newInstance().startPage("gdtreward");
            }
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onADShow--");
        }

        /**
         * 广告曝光时调用
         */
        @Override
        public void onADExpose() {
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onADExpose--");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            isComplete = true;
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onReward--");
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onADClick() {
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onADClick--");
        }

        @Override
        public void onVideoComplete() {
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onVideoComplete--");
            isComplete = true;

        }

        /**
         * 广告关闭时调用
         */
        @Override
        public void onADClose() {

            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onADClose--");
            // Close time is stored in seconds, like showTime in onADShow.
            ConstantData.showRewardTime = System.currentTimeMillis() / 1000;
            if (ConstantData.isYmAutoCount) {
                YmManager.newInstance().onPageEnd("gdtreward");
            }
            BannerManager.newInstance().show(false);
            // The first argument is false for a normal close. isComplete tells whether onReward or
            // onVideoComplete ran, e.g. closing early gives (false, false).
            if (callback != null) {
                callback.callback(false, isComplete);
                callback = null;
            }

        }

        @Override
        public void onError(AdError adError) {
            MyLog.d(RewardVideo.class.getName(), "GDT RewardVideo  RewardVideo--onError--------" + rxRewardCallback);
            // A load or show error is reported the same way as a skip, with (true, false).
            if (callback != null) {
                callback.callback(true, false);
                callback = null;
            }
        }

    };


    /**
     * Reports win/loss through DemoBiddingC2SUtils, then sets a fixed bid eCPM of 120 on the ad. A
     * null ad is ignored.
     */
    private static void reportBiddingResult(RewardVideoAD rewardVideoAD) {
        MyLog.d(RewardVideo.class.getName(), "reportBiddingResult");
        // 以竞胜广告 eCPM 为 120 为例
        if (rewardVideoAD != null) {
            DemoBiddingC2SUtils.reportBiddingWinLoss(rewardVideoAD);
            rewardVideoAD.setBidECPM(120);
        }
    }

    /**
     * Only logs and returns isValid unchanged. It logs when checkLoaded is false, or when the ad
     * is invalid, or when the call is not from a show. For example, (true, false, true) logs the
     * invalid text and (true, true, true) logs nothing.
     */
    public static boolean isAdValid(boolean checkLoaded, boolean isValid, boolean isShowCall) {
        MyLog.d(RewardVideo.class.getName(), "isAdValid");
        String msg = "";
        if (!checkLoaded) {
            msg = "请加载广告成功后再进行校验 ！ ";

        } else {
            if (isShowCall && isValid) {
            } else {
                msg += "广告" + (isValid ? "有效" : "无效");
            }
        }
        if (!msg.isEmpty()) {
            MyLog.d(msg);
        }
        return isValid;
    }

    public static void showAD() {

        //展示广告时, loadAD回调已经执行，且广告没有展示过, 才能展示广告
        MyLog.d(RewardVideo.class.getName(), "showAD");
        // Shows only after a load succeeded and the SDK still reports the ad as valid.
        // isLoadSuccess is then cleared, so the same ad is not shown twice.
        if (isLoadSuccess && isAdValid(true, rewardVideoAD != null && rewardVideoAD.isValid(), true)) {

            rewardVideoAD.showAD();

            isLoadSuccess = false;
        } else {
            if (callback != null) {
                // Otherwise, a pending request starts a new load through initRewardVideo, whose
                // cache event calls showAD again.
                initRewardVideo(callback);
            }
        }

    }

}
