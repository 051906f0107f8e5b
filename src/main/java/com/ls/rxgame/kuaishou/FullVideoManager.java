/*
 * Loads and shows a Kuaishou full-screen video ad for an activity, then reports back through one
 * callback kept in a static field. requestFullScreenAd runs its skip checks in a fixed order, and
 * the first that applies reports true straight away. Otherwise it picks a portrait or landscape
 * slot id and starts an SDK load. The load result goes to showFullScreenVideoAd, which shows the
 * first ad with a listener from setFullScreenVidListener. The callback gets true on every skip or
 * failure path and false only when the ad page is dismissed.
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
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

public class FullVideoManager {
    public static final String TAG=FullVideoManager.class.getName();
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static FullVideoManager instance;
    /**
     * Each request overwrites this static field, and the SDK listeners read it later. A newer
     * request therefore replaces the callback that an older pending load would fire.
     */
    private static rXGameCallBack.rxInsertFinishCallback callback;

    /**
     * Set on each request: true for a non-portrait request, false for a portrait one.
     */
    boolean isHorScreen =false;


    public static FullVideoManager getInstance() {
        if (instance == null) {
            instance = new FullVideoManager();
        }
        return instance;
    }

    public void show(Activity activity, rXGameCallBack.rxInsertFinishCallback callback) {
        requestFullScreenAd(activity,callback);
    }

    /**
     * Skip order: review pass-through mode, then the developer-area check, then the v value, then
     * a zero slot id. Only after all of these does the SDK load start.
     */
    public void requestFullScreenAd(final Activity activity, rXGameCallBack.rxInsertFinishCallback callback) {
        // Stored before any check, so that the asynchronous listeners below can find it.
        FullVideoManager.callback = callback;

        //1.审核贯通模式
        if (ManagerUtil.checkCsjIsNotShowInsert()) {
            // Reports through the parameter, which is the same object that was just stored in the
            // static field.
            if (null != callback) {
                callback.callback(true);
            }
            return;
        }

        //2.开发者区域直接回调
        if (Util.isDevelopArea())
        {
            if (null != FullVideoManager.callback) {
                FullVideoManager.callback.callback(true);
                FullVideoManager.callback=null;
            }
            return;
        }

        //3.v 值为0
        RXmanager manager = RXmanager.newInstance();
        // If advertiseModel is null, this check is passed over and the request goes on. Only an
        // exact "0" value skips.
        if (null != manager.advertiseModel &&
                manager.advertiseModel.getAd_v().equals("0")) {
            if (null != FullVideoManager.callback) {
                FullVideoManager.callback.callback(true);
                FullVideoManager.callback=null;
            }
            return;
        }

        //获取横竖屏的设置信息（1 竖屏，2 横屏）
        int orientation = activity.getRequestedOrientation();
        int screenOrientationKs;
        // Only SCREEN_ORIENTATION_PORTRAIT maps to 1, and every other requested value maps to 2.
        // For example, SCREEN_ORIENTATION_LANDSCAPE gives 2, and then isHorScreen is true.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientationKs = 1;
        } else {
            screenOrientationKs = 2;
        }
        isHorScreen =screenOrientationKs!=1;

        //获取横竖屏的广告id
        long kfullVideo=0;
        // The slot is chosen from the context's portrait check. This is a separate source from the
        // requested orientation that set screenOrientationKs above.
        boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        if (isPortrait) {
            if (!KuaishouManager.getInstance().isEmpty(Tpye.kfullVideo)) {
                kfullVideo=RXmanager.newInstance().advertiseModel.getKfullVideo();
            }
        }else {
            if (!KuaishouManager.getInstance().isEmpty(Tpye.khorfullVideo)) {
                kfullVideo=RXmanager.newInstance().advertiseModel.getKhorfullVideo();
            }
        }
        // Zero stays when the chosen slot's isEmpty check is true or the stored id is zero. Either
        // way no load is made and true is reported.
        if (kfullVideo==0){
            if (null != FullVideoManager.callback) {
                FullVideoManager.callback.callback(true);
                FullVideoManager.callback=null;
            }
            return;
        }


        // The scene carries the slot id, the return URL and the 1/2 orientation code worked out
        // above.
        KsScene scene = new KsScene.Builder(kfullVideo)
                .setBackUrl("ksad://returnback")
                .screenOrientation(screenOrientationKs)
                .build();

        // Captured once and used only to log how long each load callback took.
        final long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyLog.d(TAG, "Callback --> onError: " + code + ", " + msg);
                if (null != FullVideoManager.callback) {
                    FullVideoManager.callback.callback(true);
                    FullVideoManager.callback=null;
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                MyLog.d(TAG, "Callback --> onFullScreenVideoResult time: " + (System.currentTimeMillis() - startTime));
                showFullScreenVideoAd(adList,activity);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                MyLog.d(TAG, "Callback --> onFullScreenVideoAdLoad time: " + (System.currentTimeMillis() - startTime));
            }
        });
    }


    /**
     * Only the first ad is shown. A null or empty list shows nothing and reports true.
     */
    private void showFullScreenVideoAd(List<KsFullScreenVideoAd> adList,Activity activity) {
        if (adList != null && !adList.isEmpty()) {

            // The listener is attached before showFullScreenVideoAd, so the dismiss event is
            // caught.
            KsFullScreenVideoAd fullScreenVideoAd = adList.get(0);
            setFullScreenVidListener(fullScreenVideoAd);
            // isHorScreen comes from the latest request, so landscape display follows the
            // requested orientation.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(isHorScreen)
                    .build();
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

        } else if (null != FullVideoManager.callback) {
            FullVideoManager.callback.callback(true);
            FullVideoManager.callback=null;
        }
    }



    /**
     * Of these events, only onPageDismiss fires the callback. Play errors, play end and skips only
     * log, and the callback waits for the dismiss.
     */
    private void setFullScreenVidListener(KsFullScreenVideoAd fullScreenVideoAd) {
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告点击");
                    }

                    @Override
                    public void onPageDismiss() {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告关闭");
                        // This is the static field, so it is the callback of the most recent
                        // request.
                        if(callback!=null){
                            callback.callback(false);
                            callback=null;
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告播放出错");

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告播放完成");

                    }

                    @Override
                    public void onVideoPlayStart() {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告播放开始");
                        // Stored as whole seconds through integer division. For example, 12345 ms
                        // becomes 12.
                        ConstantData.showTime=System.currentTimeMillis()/1000;
                    }

                    @Override
                    public void onSkippedVideo() {
                        MyLog.d(FullVideoManager.class.getName(),"全屏视频广告播放跳过");

                    }
                });
    }
}
