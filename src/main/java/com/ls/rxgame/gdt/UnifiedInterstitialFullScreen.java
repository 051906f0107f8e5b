/*
 * Loads and shows a GDT unified interstitial for the configured insert ID, keeping all state in
 * static fields. initInsertFullScreen stores the finish callback and an optional activity and
 * applies the skip rules, which a non-null rxRewardCallback can bypass in two cases. After 500 ms
 * on the UI thread it builds or reuses the ad in getIAD and calls loadAD. The shared
 * insertCallback listener drives the rest: onRenderSuccess sets the show flags and calls
 * showFullScreenVideoAD. onADClosed answers the callback with false, and onNoAD, onRenderFail and
 * the no-ad or invalid-ad paths of showFullScreenVideoAD answer true; each clears it afterwards.
 */
package com.ls.rxgame.gdt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.InsertManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Timer;
import java.util.TimerTask;

public class UnifiedInterstitialFullScreen {
    private static UnifiedInterstitialFullScreen instance;
    /**
     * Static and package-visible; here it is only written to the log in onNoAD.
     */
    static rXGameCallBack.rxInsertCallback rxInsertCallback;
    /**
     * Pending result of the current request: true for skipped or failed, false for shown then
     * closed; null once answered.
     */
    private static rXGameCallBack.rxInsertFinishCallback callback;
    /**
     * When it is non-null, the gdt_i "0" check and the province check no longer skip the load.
     */
    static rXGameCallBack.rxRewardCallback rxRewardCallback;
    static ViewGroup insertContainer;
    private static UnifiedInterstitialAD iad;
    private static String iadPosId;
    private static Activity activity;

    /**
     * Creates the instance on first call and returns the same object afterwards; all working state
     * is static, so the instance holds none.
     */
    public static UnifiedInterstitialFullScreen getInstance() {
        if (instance == null) {
            instance = new UnifiedInterstitialFullScreen();
        }
        return instance;
    }

    /**
     * Example: gdt_i "0" with rxRewardCallback null answers true at once, but with
     * rxRewardCallback set the method goes on to load.
     */
    public static void initInsertFullScreen(Activity activity, rXGameCallBack.rxInsertFinishCallback cal) {
        callback = cal;
        // A null activity keeps whatever activity was stored before.
        if (activity != null)
            UnifiedInterstitialFullScreen.activity = activity;
        if (RXmanager.newInstance().advertiseModel.getGdt_i().equals("0") && rxRewardCallback == null) {
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        // The develop-area check skips the ad whether or not a reward callback is pending.
        if (Util.isDevelopArea()) {
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        if (Util.isProvienceNotshow() && rxRewardCallback == null) {
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        if (insertContainer == null) {
            insertContainer = new LinearLayout(RXmanager.activity);
            LinearLayout.LayoutParams parentLayputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RXmanager.activity.addContentView(insertContainer, parentLayputParams);
        }
        // Waits 500 ms, then moves to the UI thread. loadAD only loads; showing happens later, in
        // onRenderSuccess. The task cancels itself and its timer after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RXmanager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad is built or reused on the UI thread, just before its options are
                        // set and the load starts.
                        iad = getIAD();
                        setVideoOption();
                        iad.loadAD();
                    }
                });
                this.cancel();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * 设置视频播放选项
     */
    public static void setVideoOption() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();

        iad.setVideoOption(option);
    }

    /**
     * Reuses the ad only when it exists and was built for the current getGinsertID value.
     * Otherwise the old ad is closed and destroyed first, then a new one is bound to
     * insertCallback. For example, a change from "A" to "B" replaces the object.
     */
    private static UnifiedInterstitialAD getIAD() {
        String posId = RXmanager.newInstance().advertiseModel.getGinsertID();
        if (iad != null && posId.equals(iadPosId)) {
            return iad;
        } else {
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }

            iad = new UnifiedInterstitialAD(RXmanager.activity, posId, insertCallback);
            iadPosId = posId;

            return iad;
        }
    }

    /**
     * One static listener serves every ad built in getIAD, so its methods act on the static iad
     * and callback fields.
     */
    static UnifiedInterstitialADListener insertCallback = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADReceive--");
        }

        @Override
        public void onVideoCached() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onVideoCached--");
        }

        @Override
        public void onNoAD(AdError adError) {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onNoAD--" + adError.getErrorMsg());

            MyLog.d("GDT UnifiedInterstitialFullScreen---rxRewardCallback" + rxRewardCallback);
            MyLog.d("GDT UnifiedInterstitialFullScreen---rxInsertCallback" + rxInsertCallback);
            // Load failure clears isShow and ends the request with true.
            InsertManager.newInstance().isShow = false;
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }

        }

        @Override
        public void onADOpened() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADOpened--");
            if (ConstantData.isFrist) {
                ConstantData.isFrist = false;
            }
            Util.ymstart();
        }

        @Override
        public void onADExposure() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADExposure--");
        }

        @Override
        public void onADClicked() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADClicked--");
            // The ad is closed as soon as it is clicked.
            close();
        }

        @Override
        public void onADLeftApplication() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADLeftApplication--");
        }

        @Override
        public void onADClosed() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onADClosed--");
            InsertManager.newInstance().isShow = false;
            if (ConstantData.isYmAutoCount)
                YmManager.newInstance().onPageEnd("gdtinsert");


            // INSERTSHOWSTATUS is set to true in onRenderSuccess; it is cleared here together with
            // isShow before the callback gets false.
            ConstantData.INSERTSHOWSTATUS = false;
            BannerManager.newInstance().show(false);
            if (callback != null) {
                callback.callback(false);
                callback = null;
            }

        }

        @Override
        public void onRenderSuccess() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onRenderSuccess--");
            // showTime is in whole seconds. For example, 12,345,678 ms becomes 12,345.
            ConstantData.showTime = System.currentTimeMillis() / 1000;

            ConstantData.ISAUDIOINSERT = false;
            ConstantData.isFrist = false;
            ConstantData.INSERTSHOWSTATUS = true;
            InsertManager.newInstance().isShow = true;
            // The show flags are set before show is called, and page timing then starts under the
            // same isYmAutoCount condition that ends it in onADClosed.
            showFullScreenVideoAD();
            if (ConstantData.isYmAutoCount)
                YmManager.newInstance().startPage("gdtinsert");
        }

        @Override
        public void onRenderFail() {
            MyLog.d("GDT UnifiedInterstitialFullScreen--onRenderFail--");
            InsertManager.newInstance().isShow = false;

            if (callback != null) {
                callback.callback(true);
                callback = null;
            }

        }
    };

    /**
     * Shows the ad only when one exists and the SDK reports it valid. A null or invalid ad ends
     * the request with true, so the caller is never left waiting.
     */
    private static void showFullScreenVideoAD() {
        if (iad == null) {
            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
            return;
        }
        if (iad.isValid()) {
            iad.show();
        } else {

            if (callback != null) {
                callback.callback(true);
                callback = null;
            }
        }


    }

    /**
     * Does nothing before the first load, when iad is still null.
     */
    public static void close() {
        if (iad != null) {
            iad.close();
        }

    }
}
