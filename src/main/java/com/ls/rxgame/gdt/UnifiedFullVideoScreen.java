/*
 * Loads a full-screen video interstitial through the GDT (com.qq.e) SDK, shows it as soon as it
 * arrives, and reports the result through one pending rxInsertFinishCallback. initInsertFullScreen
 * stores the callback and answers true at once when config, area or province rules skip the ad.
 * Otherwise it attaches a container view once and, after 500 ms on the UI thread, runs loadAd,
 * which builds or reuses the shared ad in getIAD and starts the load. The SDK then calls this
 * singleton's listener methods: onADReceive attaches more listeners, reports bidding and shows the
 * ad. onADClosed answers false, while onNoAD and onRenderFail answer true, and each of them clears
 * the callback so later events cannot call it again.
 */
package com.ls.rxgame.gdt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.gdt.adapter.PosIdArrayAdapter;
import com.ls.rxgame.gdt.util.DemoBiddingC2SUtils;
import com.ls.rxgame.gdt.util.DownloadConfirmHelper;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.InsertManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RewardManager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One object takes the ad, video, reward and spinner events, so every SDK event for an ad built in
 * getIAD comes back to this singleton.
 */
public class UnifiedFullVideoScreen implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener,
        ADRewardListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Static and reused across requests while the position ID stays the same; setVideoOption and
     * close read it directly, so getIAD must run before setVideoOption.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * Created once and kept static, so repeated requests do not add another view to the activity.
     */
    static ViewGroup insertContainer;
    private static UnifiedFullVideoScreen instance;
    /**
     * Position ID that iad was built with; getIAD compares it with the current config to decide
     * whether to rebuild.
     */
    private static String iadPosId;
    private PosIdArrayAdapter arrayAdapter;
    /**
     * Pending result for the current request: true when no ad was shown or it failed, false when a
     * shown ad was closed; set to null once answered.
     */
    private rXGameCallBack.rxInsertFinishCallback callback;

    /**
     * Creates the instance on first call and returns the same object afterwards, so all requests
     * share the callback field.
     */
    public static UnifiedFullVideoScreen getInstance(){
        if (instance ==null){
            instance = new UnifiedFullVideoScreen();
        }
        return instance;
    }

    /**
     * The three checks run in order and each ends the request with true without loading. For
     * example, gdt_i "0" calls callback(true) at once and starts no timer.
     */
    public void initInsertFullScreen(rXGameCallBack.rxInsertFinishCallback cal) {
        callback = cal;
        if (RXmanager.newInstance().advertiseModel.getGdt_i().equals("0")) {
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        if (Util.isDevelopArea()){
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        if (Util.isProvienceNotshow()){
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        // The container is built on RXmanager.activity, not on a passed activity, and is added
        // only while the static field is still null.
        if (insertContainer == null) {
            insertContainer = new LinearLayout(RXmanager.activity);
            LinearLayout.LayoutParams parentLayputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RXmanager.activity.addContentView(insertContainer, parentLayputParams);
        }
        // Waits 500 ms, then moves to the UI thread, where the ad object is created and loaded.
        // The task cancels itself and its timer after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RXmanager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
                this.cancel();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * getIAD must run first because setVideoOption calls iad directly. loadFullScreenAD only
     * starts the fetch; the ad is shown later, in onADReceive.
     */
    public void loadAd(){
        iad = getIAD();
        setVideoOption();
        iad.loadFullScreenAD();
    }
    /**
     * 设置视频播放选项
     */
    public static void setVideoOption() {
        // Autoplay is not muted and the detail page is muted; the same options are applied again
        // on every load.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();

        iad.setVideoOption(option);
    }

    /**
     * Rebuilds the ad when no ad exists yet or when the configured ID differs from iadPosId. For
     * example, "A" then "A" returns the same object, and "A" then "B" builds a new one with this
     * object as its listener. Only a new ad gets default server-side verification options and an
     * empty negative-feedback listener.
     */
    private UnifiedInterstitialAD getIAD() {

        String posId = RXmanager.newInstance().advertiseModel.getGfullVideoId();

        if (!posId.equals(iadPosId) || iad == null) {
            iad = new UnifiedInterstitialAD(RXmanager.activity, posId, this);
            iadPosId = posId;
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .build();
            iad.setServerSideVerificationOptions(options);
            iad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {

                }
            });
        }

        return iad;
    }

    /**
     * Does nothing before the first load, when iad is still null.
     */
    public static void close() {
        if (iad != null) {
            iad.close();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        arrayAdapter.setSelectedPos(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 1.广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADReceive() {
        MyLog.d(UnifiedInterstitialFullScreen.class.getName(), "广告加载成功 ！ ");
        // The media and reward listeners are attached only after a successful load and before
        // showing, so playback and reward events reach this object.
        iad.setMediaListener(this);  // 设置Video的相关的监听
        iad.setRewardListener(this); // 设置激励视频广告的相关监听
        // Reads the "mp" and "request_id" entries of the SDK's extra-info map for the log line.
        MyLog.d(UnifiedInterstitialFullScreen.class.getName(), "onADReceive， eCPMLevel = " + iad.getECPMLevel()
                + ", ECPM: " + iad.getECPM() + ", videoduration=" + iad.getVideoDuration() + ", adPatternType=" +
                iad.getAdPatternType() + ", testExtraInfo:" + iad.getExtraInfo().get("mp") + ", request_id:" + iad
                .getExtraInfo().get("request_id"));



        // The custom download-confirm listener is used only when
        // DownloadConfirmHelper.USE_CUSTOM_DIALOG is on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        // Bidding win/loss is reported before showFullScreenAD, while the received ad is still the
        // current one.
        reportBiddingResult(iad);
        iad.showFullScreenAD(RXmanager.activity);
    }

    /**
     * 上报竞价的胜出与失败结果。
     * @param interstitialAD iad
     */
    private void reportBiddingResult(UnifiedInterstitialAD interstitialAD){
        DemoBiddingC2SUtils.reportBiddingWinLoss(interstitialAD);
    }




    /**
     * 3.视频素材文件下载完成的回调，下载成功的视频素材才能用于视频广告的展示。
     */
    @Override
    public void onVideoCached() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoCached");
    }

    /**
     * 4.广告加载失败时回调此方法
     */
    @Override
    public void onNoAD(AdError adError) {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onNoAD===" + adError.getErrorMsg());

        // Load failure: isShow is cleared and the request ends with true.
        InsertManager.newInstance().isShow = false;
        if (callback != null) {
            callback.callback(true);
            callback = null;
        }
    }

    /**
     * 5.广告打开时回调此方法
     */
    @Override
    public void onADOpened() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onADOpened");
        // Any first-show flag is cleared when the ad opens, in the same way as in onRenderSuccess.
        if (ConstantData.isFrist) {
            ConstantData.isFrist = false;
        }

        Util.ymstart();
    }

    /**
     * 6.被曝光时回调此方法
     */
    @Override
    public void onADExposure() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onADExposure");
    }

    @Override
    public void onADClicked() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onADClicked");
        // The ad is closed as soon as it is clicked.
        close();
    }

    @Override
    public void onADLeftApplication() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onADClosed");

        // Shown-ad state is undone: isShow is cleared, the page timing started in onRenderSuccess
        // is ended, and BannerManager.show(false) is called before the callback gets false.
        InsertManager.newInstance().isShow = false;
        if (ConstantData.isYmAutoCount)
            YmManager.newInstance().onPageEnd("gdtinsert");

        BannerManager.newInstance().show(false);

        if (callback != null) {
            callback.callback(false);
            callback = null;
        }

    }

    //广告渲染成功后调用，
    @Override
    public void onRenderSuccess() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onRenderSuccess");

        // showTime is in whole seconds. For example, 12,345,678 ms becomes 12,345.
        ConstantData.ISAUDIOINSERT = false;
        ConstantData.isFrist = false;
        ConstantData.showTime = System.currentTimeMillis() / 1000;
        // Marks the interstitial as showing and starts "gdtinsert" page timing; onADClosed ends it
        // under the same isYmAutoCount condition.
        InsertManager.newInstance().isShow = true;
        if (ConstantData.isYmAutoCount)
            YmManager.newInstance().startPage("gdtinsert");
    }


    /**
     * Ends the request with true. When ISERRORCALLBACK is set, it also settles RXmanager's
     * callback once with getProps(..., "reward", 0, true) and clears it.
     */
    @Override
    public void onRenderFail() {
        MyLog.d(UnifiedInterstitialFullScreen.class.getName(), "onRenderFail");
        // isShow is cleared here as in onNoAD.
        InsertManager.newInstance().isShow = false;
        if (callback != null) {
            callback.callback(true);
            callback = null;
        }
        if (ConstantData.ISERRORCALLBACK) {
            if (RXmanager.newInstance().callback != null) {
                RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                RewardManager.reWardToinsertIsCall = false;
                RXmanager.newInstance().callback = null;
            }
        }
    }

    /**
     * The video lifecycle callbacks from here down only write log lines and change no state.
     */
    @Override
    public void onVideoInit() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoInit");

    }

    @Override
    public void onVideoLoading() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoLoading");

    }

    @Override
    public void onVideoReady(long videoDuration) {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoReady");

    }

    /**
     * 11.视频播放开始
     */
    @Override
    public void onVideoStart() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoStart");
    }


    /**
     * 12.视频暂停播放
     */
    @Override
    public void onVideoPause() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoPause");
    }

    /**
     * 13.视频播放结束
     */
    @Override
    public void onVideoComplete() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoComplete");
    }

    /**
     * 14.视频播放错误
     */
    @Override
    public void onVideoError(AdError adError) {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoError");
    }

    /**
     * 15.Video 点击开始
     */
    @Override
    public void onVideoPageOpen() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoPageOpen");
    }

    /**
     * 16.Video 点击关闭
     */
    @Override
    public void onVideoPageClose() {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onVideoPageClose");
    }


    /**
     * Only logs; no reward is granted or reported from this path.
     */
    @Override
    public void onReward(Map<String, Object> map) {
        MyLog.d(UnifiedFullVideoScreen.class.getName(), "onReward");
    }
}
