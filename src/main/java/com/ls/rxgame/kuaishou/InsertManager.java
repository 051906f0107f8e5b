/*
 * Loads and shows a Kuaishou interstitial ad and reports the outcome through a public static
 * callback. The isAdRequesting flag allows only one load at a time. It is set just before the SDK
 * load and cleared in both onError and onInterstitialAdLoad, and a call made while it is set gets
 * true at once. After the skip checks pass, the first loaded ad is kept in mKsInterstitialAd and
 * shown by showInterstitialAd. That method's listener keeps ConstantData.INSERTSHOWSTATUS set
 * between show and close, and reports false on close.
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.List;

public class InsertManager {

    private static InsertManager instance;

    /**
     * True only from the start of an SDK load until its error or load callback runs.
     */
    private boolean isAdRequesting = false;

    /**
     * Holds the first ad of the latest successful load. It is set to null before each new load
     * starts.
     */
    private KsInterstitialAd mKsInterstitialAd;

    public static rXGameCallBack.rxInsertFinishCallback callback;

    /**
     * Here this value only turns the video sound on or off; it does not pick a landscape layout.
     */
    boolean isHorScreen = false;

    public static InsertManager getInstance() {
        if (instance == null) {
            instance = new InsertManager();
        }
        return instance;
    }

    public void show(Activity activity, rXGameCallBack.rxInsertFinishCallback callback) {
        requestInterstitialAd(activity, callback);


    }


    public void requestInterstitialAd(final Activity activity, rXGameCallBack.rxInsertFinishCallback callback) {

        if (isAdRequesting) {
            // The rejected caller gets true at once; the static field keeps the callback the
            // pending load will fire.
            if (null != callback) {
                callback.callback(true);
            }
            return;
        }

        // Stored after the busy check, so a request rejected as busy leaves the pending load's
        // callback in place.
        InsertManager.callback = callback;

        //1.审核贯通模式
        if (ManagerUtil.checkIsInsertNotTopOn()) {
            if (null != callback) {
                callback.callback(true);
            }
            return;
        }

        //3.i 值为0
        RXmanager manager = RXmanager.newInstance();
        // A null advertiseModel passes over this check. Unlike FullVideoManager, the
        // developer-area check comes after this one.
        if (null != manager.advertiseModel &&
                manager.advertiseModel.getAd_i().equals("0")) {
            if (null != InsertManager.callback) {
                InsertManager.callback.callback(true);
                InsertManager.callback = null;
            }
            return;
        }
        if (Util.isDevelopArea()) {
            if (null != InsertManager.callback) {
                InsertManager.callback.callback(true);
                InsertManager.callback = null;
            }
            return;
        }


        long kinsert = 0;
        // One slot id serves both orientations. Zero, whether from an empty slot or a stored zero,
        // reports true below without loading.
        if (!KuaishouManager.getInstance().isEmpty(Tpye.kinsert)) {
            kinsert = RXmanager.newInstance().advertiseModel.getKinsert();
        }

        if (kinsert == 0) {
            if (null != InsertManager.callback) {
                InsertManager.callback.callback(true);
                InsertManager.callback = null;
            }
            return;
        }

        // Set only after every skip check has returned, so no skip path leaves the flag stuck at
        // true.
        isAdRequesting = true;
        // Cleared so that a failed or empty load cannot leave the previous request's ad to be
        // shown.
        mKsInterstitialAd = null;


        // 1 竖屏，2 横屏
        int orientation = activity.getRequestedOrientation();
        int screenOrientationKs;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientationKs = 1;
        } else {
            screenOrientationKs = 2;
        }
        // As in FullVideoManager, isHorScreen is set anew on each request.
        isHorScreen = screenOrientationKs != 1;

        // No orientation is passed to the scene. The requested orientation only feeds isHorScreen
        // and so the sound setting.
        KsScene scene = new KsScene.Builder(kinsert)
                .setBackUrl("ksad://returnback")
                .build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyLog.d(InsertManager.class.getName(), "插屏广告请求失败" + code + msg);
                // Cleared before reporting, so a callback that starts a new request is not
                // rejected as busy.
                isAdRequesting = false;
                if (null != InsertManager.callback) {
                    InsertManager.callback.callback(true);
                    InsertManager.callback = null;
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                MyLog.d(InsertManager.class.getName(), "插屏广告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                MyLog.d(InsertManager.class.getName(), "插屏广告请求成功 ");
                // Cleared at once on load, before the list is checked or the ad is shown.
                isAdRequesting = false;
                // A null or empty list clears the busy flag, shows nothing and reports true.
                if (adList != null && adList.size() > 0) {
                    mKsInterstitialAd = adList.get(0);
                    MyLog.d(InsertManager.class.getName(), "插屏广告请求成功 ");
                    // Sound is on only when isHorScreen is true, i.e. for a non-portrait
                    // request.
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(isHorScreen) // 控制视频的背景声音开关
                            .build();

                    showInterstitialAd(videoPlayConfig, activity);


                } else if (null != InsertManager.callback) {
                    InsertManager.callback.callback(true);
                    InsertManager.callback = null;
                }
            }
        });
    }


    /**
     * When mKsInterstitialAd is null this only logs, and the stored callback is not fired from
     * here.
     */
    private void showInterstitialAd(KsVideoPlayConfig videoPlayConfig, Activity activity) {

        if (mKsInterstitialAd != null) {
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告点击 ");

                }

                @Override
                public void onAdShow() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告曝光 ");
                    // Stays true from exposure until onAdClosed sets it false.
                    ConstantData.INSERTSHOWSTATUS = true;

                    ConstantData.showTime = System.currentTimeMillis() / 1000;

                }

                @Override
                public void onAdClosed() {
                    MyLog.d(InsertManager.class.getName(), "用户点击插屏关闭按钮 ");
                    ConstantData.INSERTSHOWSTATUS = false;
                    // Only the close button event reports false. onPageDismiss below only logs.
                    if (null != InsertManager.callback) {
                        InsertManager.callback.callback(false);
                        InsertManager.callback = null;
                    }
                }

                @Override
                public void onPageDismiss() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告关闭 ");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    MyLog.d(InsertManager.class.getName(), "插屏广告播放出错 ");
                }

                @Override
                public void onVideoPlayEnd() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告播放完成 ");
                }

                @Override
                public void onVideoPlayStart() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告播放开始 ");
                }

                @Override
                public void onSkippedAd() {
                    MyLog.d(InsertManager.class.getName(), "插屏广告播放跳过 ");
                }
            });
            // The interaction listener is set before showing, so the show and close events reach
            // it.
            mKsInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        } else {
            MyLog.d(InsertManager.class.getName(), "暂无可用插屏广告，请等待缓存加载或者重新刷新 ");


        }
    }

}
