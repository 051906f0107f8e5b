/*
 * Shows a launch splash that tries CSJ, GDT and Kuaishou splash ads one at a time, in the order
 * given by ManagerUtil.getAdType(), and then opens the home screen or a TopOn splash screen.
 * onCreate stores this instance in mContextspl and asks RXmanager for advertise data. netCallback
 * then runs initAD, which builds one rxSplashFinishCallback and drives the chain through actionAd.
 * A network failure calls that callback with true, which moves on to the next letter. A finished
 * or closed ad calls it with false, or calls goToMainActivity directly, and adTimes is reset.
 * Almost all state is static and shared across instances, so the ad code always acts on the
 * activity created last.
 */
package com.ls.rxgame.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.transition.Fade;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.csj.utils.SplashCardManager;
import com.ls.rxgame.csj.utils.SplashClickEyeManager;
import com.ls.rxgame.gdt.util.DownloadConfirmHelper;
import com.ls.rxgame.gdt.util.SplashZoomOutManager;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.kuaishou.KSSplashManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.SplashAdShowActivity;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the GDT splash listener, through SplashADZoomOutListener, and the click
 * listener for the load-only panel buttons.
 */
public class SplashActivity extends Activity  implements SplashADZoomOutListener, View.OnClickListener {

    private static final String TAG = "SplashActivity==xyzz";


    public Class<?> _activity;
    /**
     * This is a two-step gate for next(). It must already be true when next() runs for the screen
     * to be left. onPause clears it and onResume sets it.
     */
    public boolean canJump = false;


    /**
     * These views are static and are replaced on each onCreate. The ad code uses whichever
     * instance was created last.
     */
    public static View csj_layout;
    public static View gdt_layout;
    public static View ks_layout;

    /**
     * This is the cached advertise data. It is set once in initAD, and every network's init reads
     * its IDs and on/off flags from it.
     */
    private static AdvertiseModel model;

    /**
     * This is the latest activity instance. The static ad code uses it as context, as the source
     * of views and as the listener.
     */
    public static SplashActivity mContextspl;
    /**
     * Returns the activity last stored by onCreate. A new object is constructed only when none is
     * stored yet.
     */
    public static SplashActivity getInstance(){
        if(mContextspl==null){
            mContextspl=new SplashActivity();
        }
        return mContextspl;
    }

    /**
     * Sets up the fade transitions and the three ad layouts, then starts the advertise-data
     * request that begins the ad chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Content transitions must be requested before any content is set, so this stays ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // This throws when the launching intent carries no extras. The value is stored in a static
        // field and shared with every later instance.
        isTopon = extras.getBoolean(ConstantData.ISTOPONKEY);
        MyLog.d(SplashActivity.class.getName(), "===isTopon====" + isTopon);
        // The one-second fade applies both when this window enters and when it leaves.
        getWindow().setEnterTransition(new Fade().setDuration(1000));
        getWindow().setExitTransition(new Fade().setDuration(1000));

        setContentView(R.layout.activity_rxwlsplash);

        csj_layout = findViewById(R.id.csj_layout);
        gdt_layout = findViewById(R.id.gdt_layout);
        ks_layout  = findViewById(R.id.ks_layout);
        // The static ad code reaches the activity only through this field. It must be set before
        // getAdvertise, whose callback starts the ad chain.
        mContextspl = this;


        // When the advertise data arrives, netCallback calls initAD.
        RXmanager.newInstance().getAdvertise(netCallback);
    }

    /**
     * This is the entry point from netCallback once RXmanager holds the advertise data.
     */
    public static void initAD() {
        // The model is read only once. Later runs keep the first instance even if RXmanager
        // replaces it.
        if (model == null) {
            model = RXmanager.newInstance().advertiseModel;
        }
        showRxSplash();
    }


    /**
     * This is the shared finish callback of the current chain. The CSJ and GDT listeners, onNoAD
     * and next() read it to report success (false) or failure (true).
     */
    public static rXGameCallBack.rxSplashFinishCallback callback;

    private static void showRxSplash() {
        // In the develop area no ad is tried and the home screen opens directly.
        if (Util.isDevelopArea()) {
            goToMainActivity(false);
            return;
        }
        MyLog.d("initAD:ad_o :" + model.getAd_o());

        // Each char selects one network. For example, {'c','g'} tries CSJ first and tries GDT only
        // if CSJ reports failure.
        char[] adType = ManagerUtil.getAdType();

        // The callback is stored in the static field as it is created, so the anonymous class can
        // pass itself back into actionAd. initCSJ and initGDT overwrite that field with the same
        // object.
        actionAd(adType, callback = new rXGameCallBack.rxSplashFinishCallback() {
            @Override
            public void callback(boolean isNextAd) {
                // false means an ad ended normally, so the chain stops and the home or TopOn
                // screen opens.
                if (isNextAd == false) {
                    goToMainActivity(isNextAd);
                    SplashActivity.initTimes();
                } else {

                    // Once the last letter has been used, adTimes equals the length, for example 2
                    // for {'c','g'}. A further failure then ends the chain with isNextAd true,
                    // which lets goToMainActivity open TopOn.
                    if (adType.length == adTimes) {
                        goToMainActivity(isNextAd);
                        SplashActivity.initTimes();
                    } else {
                        // Otherwise the same callback object is passed on, so the next letter also
                        // reports back here.
                        actionAd(adType, callback);
                    }
                }
            }
        });
    }


    /**
     * This is the index of the next letter in the adType array. Each branch of actionAd increments
     * it before starting its network, and initTimes puts it back to 0 when the chain ends.
     */
    private static int adTimes = 0;

    private static void initTimes() {
        adTimes = 0;
    }


    // 每次只处理当前序号对应的一种广告，失败后由回调继续下一种
    private static void actionAd(char[] adType, rXGameCallBack.rxSplashFinishCallback callback) {
        // An empty array starts nothing, so the callback never fires and nothing leaves the screen
        // from here.
        if (adType.length > 0) {

            // This clamps the index, so a call past the end retries the last letter instead of
            // reading out of bounds. For example, with length 2 and adTimes 2, index 1 is tried
            // again.
            if (adTimes >= adType.length) {
                adTimes = adType.length - 1;
            }

            if (adType[adTimes] == AdType.ksAd) {
                MyLog.d(SplashActivity.class.getName(), "KSManager调用");
                // adTimes is advanced before the asynchronous show, so any failure callback
                // already sees the next position.
                adTimes++;

                // Kuaishou is initialized on first use. If init reports false, the chain moves on
                // with true.
                if (RXmanager.isKsInit == false) {
                    RXmanager.initKs(new rXGameCallBack.ksInit() {
                        @Override
                        public void callback(boolean isCallback) {
                            if (isCallback) {
                                // The Kuaishou show receives the same chain callback, so its
                                // result continues this chain.
                                KSSplashManager.show(mContextspl, callback);
                            } else {
                                if (callback != null) {
                                    callback.callback(true);
                                }
                            }
                        }
                    });
                } else {
                    KSSplashManager.show(mContextspl, callback);
                }
            } else if (adType[adTimes] == AdType.csjAd) {
                MyLog.d(SplashActivity.class.getName(), "initCSJ调用");
                adTimes++;
                initCSJ(callback);
            } else if (adType[adTimes] == AdType.gdtAd) {
                MyLog.d(SplashActivity.class.getName(), "initGDT调用");
                adTimes++;
                initGDT(callback);
            } else {
                // An unknown letter is skipped at once by reporting failure, so the next letter is
                // tried.
                adTimes++;
                callback.callback(true);
            }
        }
    }

    // ----------- 头条开屏 -----------
    private static FrameLayout mSplashContainer;
    /**
     * This is the CSJ splash code ID chosen by initCSJ. The default is replaced before any load.
     */
    public static String openID = "111";


    /**
     * Picks a CSJ code ID, initializes the CSJ SDK and loads a splash into splash_container_csj.
     * Results come back through the callback stored in the static field.
     */
    public static void initCSJ(rXGameCallBack.rxSplashFinishCallback callback) {
        SplashActivity.callback = callback;

        // Only the CSJ container is left visible here. initGDT later turns both containers on.
        gdt_layout.setVisibility(View.GONE);
        csj_layout.setVisibility(View.VISIBLE);
        // When ad_o is not "1", this ad type is skipped. The early return happens only when a
        // callback is set; with a null callback, loading goes ahead.
        if (!model.getAd_o().equals("1") && callback != null) {
            callback.callback(true);
            return;
        }
        String randomNum = System.currentTimeMillis() + "";
        MyLog.d("randomNum:" + randomNum);

        // This takes the last digit of the current time in milliseconds. For example,
        // 1700000000004 gives 4, and 4 % 3 == 1, so the second ID is used. The digits 1, 4 and 7
        // pick the second ID, which is roughly 3 draws in 10.
        int firstNum = Integer.parseInt(randomNum.substring(randomNum.length() - 1));

        // An is_double value of "1" turns on the two-ID split. Any other value always uses the
        // first ID.
        if (model.getIs_double().equals("1")) {
            if (firstNum % 3 == 1) {
                openID = model.getCopenScreenID2();
            } else {
                openID = model.getCopenScreenID();
            }
        } else {
            openID = model.getCopenScreenID();
        }


        // A test override stored under the csjSplash key may replace the chosen ID.
        openID = ManagerUtil.setTestStringData(AdType.csjsplash, openID);


        MyLog.d("mContextspl:" + mContextspl);
        // The load below does not wait for this init callback to fire.
        TTAdManagerHolder.init(mContextspl, new rXGameCallBack.csjAdInit() {
            @Override
            public void callback(boolean isCallback) {

            }
        });

        // The rendered ad is placed in this container. It is looked up again on each call, so it
        // follows the latest activity.
        mSplashContainer = (FrameLayout) mContextspl.findViewById(R.id.splash_container_csj);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContextspl);
        loadSplashAd(openID);
    }

    private static TTAdNative mTTAdNative;


    /**
     * Builds a 1080x1920 slot with deep links allowed for the given ID and loads it. Load success
     * shows the view, and render success wires up the listeners, the card and click-eye.
     */
    public static void loadSplashAd(String openID) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(openID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The listener takes the click-eye flag as it is when the load starts.
        CSJSplashAd.SplashAdListener listener = new SplashAdListener(mContextspl, mIsSplashClickEye);

        // AD_TIME_OUT (3000 ms) limits how long the load may take. Load or render failure passes
        // `true`, so the next ad type is tried.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad returns without calling the callback, so the chain does not move on
                // from here.
                if (ad == null) {
                    return;
                }


                // This is kept so that onSplashRenderSuccess can attach listeners to the same ad
                // object.
                mSplashAd = ad;
                // The view is shown on load success. The close listener is attached later, in
                // onSplashRenderSuccess.
                mSplashAd.showSplashView(mSplashContainer);

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "CSJActivity-onSplashLoadFail");
                if (callback != null) {
                    callback.callback(true);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "CSJActivity-onSplashRenderSuccess");
                // The close listener is attached only after rendering, so every close of a
                // rendered ad ends in goToMainActivity(false).
                mSplashAd.setSplashAdListener(listener);
                // A download listener is attached only for interaction type 4.
                if (ad.getInteractionType() == 4) {
                    TTAppDownloadListener downloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(downloadListener);
                }

                // The card manager receives the ad and its view. Its onClose ends the chain the
                // same way a normal close does.
                SplashCardManager.getInstance().init(mContextspl, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onClose() {
                        // Closing the card goes straight to the home or TopOn screen without
                        // trying other ad types, and the chain's position starts over.
                        goToMainActivity(false);
                        initTimes();
                    }
                });

                // Click-eye data is set up last, using the view of the rendered ad.
                initSplashClickEyeData(mSplashAd, ad.getSplashView());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                Log.d(TAG, "CSJActivity-onSplashRenderFail");
                if (callback != null) {
                    callback.callback(true);
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * This is the last loaded CSJ ad, shared by the load and render callbacks.
     */
    private static CSJSplashAd mSplashAd;
    private static CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;


    /**
     * Registers a click-eye listener on the ad and hands the ad, its view and the window decor
     * view to SplashClickEyeManager. A null ad or view skips all of it.
     */
    private static void initSplashClickEyeData(CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }

        mSplashClickEyeListener = new SplashClickEyeListener(mContextspl, splashAd, mSplashContainer, splashView, mIsSplashClickEye);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        mSplashClickEyeManager.setCSJSplashInfo(splashAd, splashView, mContextspl.getWindow().getDecorView(), mContextspl);

    }

    private static SplashClickEyeManager mSplashClickEyeManager;


    /**
     * The activity is held through a SoftReference, so finishActivity and the animation do nothing
     * once it has been cleared.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<Activity> mActivity;
        private CSJSplashAd mSplashAd;
        private ViewGroup mSplashContainer;
        private View mSplashView;
        /**
         * This is copied from mIsSplashClickEye when the listener is created. It decides both
         * whether the animation runs and whether a close finishes the activity.
         */
        private boolean mIsFromSplashClickEye = false;

        public SplashClickEyeListener(Activity context, CSJSplashAd splashAd, ViewGroup splashContainer, View splashView, boolean isFromSplashClickEye) {
            mActivity = new SoftReference<>(context);
            this.mSplashAd = splashAd;
            this.mSplashContainer = splashContainer;
            this.mSplashView = splashView;
            this.mIsFromSplashClickEye = isFromSplashClickEye;
        }


        /**
         * Click-eye is marked as supported before the animation starts, and onSplashClickEyeClose
         * later checks that mark.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            Log.d("CSJSplashActivity", "onSplashClickEyeCanShow ");
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            startSplashAnimationStart(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClose");
            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            boolean supportSplashClickEye = instance.isSupportSplashClickEye();
            // The activity is finished only when this listener was created for click-eye and the
            // manager has marked it supported. The static click-eye data is cleared in every case.
            if (mIsFromSplashClickEye && supportSplashClickEye) {
                finishActivity();
            }
            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        private void startSplashAnimationStart(CSJSplashAd ad) {

            // If the activity, the ad or the container is missing, the animation is skipped and
            // the click-eye view is never shown.
            if (mActivity.get() == null || ad == null || mSplashContainer == null) {
                return;
            }
            // Without the click-eye flag, the animation and the small view are never shown.
            if (mIsFromSplashClickEye == false) {
                return;
            }
            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            // When the shrink animation ends, the small click-eye view is shown in the same
            // container and the manager's static data is cleared.
            instance.startSplashClickEyeAnimation(mSplashView, mSplashContainer, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {
                }

                @Override
                public void animationEnd() {

                    ad.showSplashClickEyeView(mSplashContainer);
                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();

                }
            });

        }
    }


    /**
     * Handles CSJ show, click and close events. Only the close event does more than log.
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {
        public WeakReference<Activity> mContextRef;
        private boolean mIsSplashClickEye;

        public SplashAdListener(Activity activity, boolean isSplashClickEye) {
            this.mContextRef = new WeakReference<>(activity);
            this.mIsSplashClickEye = isSplashClickEye;

        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // The close type only changes the log line. Every close leads to the same exit.
            if (closeType == 1) {
                Log.d(TAG, "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                Log.d(TAG, "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                Log.d(TAG, "点击跳转");
            }

            goToMainActivity(false);
            initTimes();
        }
    }


    /**
     * Logs app-download progress for a CSJ ad with interaction type 4. It has no effect on the ad
     * chain.
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {

        private boolean hasShow = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The "downloading" message is logged once per listener instance, not for each
            // progress update.
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");

        }
    }

    /**
     * This is the GDT splash slot ID set by initGDT, which may replace it with a test override.
     */
    static String posId;

    // ----------- 腾讯开屏 -----------

    private static ViewGroup container;
    /**
     * It is looked up only when custom_skip_btn is true. Without that extra it stays null on a
     * first run, and onADTick then skips the text update.
     */
    private static TextView skipView;
    private static ImageView splashHolder;

    /**
     * This is the current GDT splash ad. fetchSplashAD replaces it, and onADLoaded, the panel
     * buttons and next() act on it.
     */
    private static SplashAD splashAD;

    /**
     * 开屏页不可见后再次回到前台时，直接进入主页
     */
    private boolean mForceGoMain;
    private static final int AD_TIME_OUT = 3000;
    /**
     * This is the skip button format. onADTick fills %d with whole seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * It is never reassigned in this class, so every CSJ listener is created with click-eye on.
     */
    private static boolean mIsSplashClickEye = true;
    /**
     * initGDT reads this from the intent. When it is false, next() finishes the activity without
     * calling the chain callback.
     */
    private static boolean needStartDemoList = true;
    /**
     * In load-only mode the ad is fetched without being shown, and the panel buttons then show it
     * or fetch it again.
     */
    private static boolean loadAdOnly = false;
    private static long fetchSplashADTime = 0;
    /**
     * isSupportZoomOut() returns this to GDT. It starts as true, but initGDT sets it from the
     * support_zoom_out extra, which defaults to false.
     */
    private static boolean isSupportZoomOut = true;

    private static LinearLayout loadAdOnlyView;
    private static Button loadAdOnlyCloseButton;
    private static Button loadAdOnlyDisplayButton;
    private static Button loadAdOnlyRefreshButton;
    private static TextView loadAdOnlyStatusTextView;

    private final int minSplashTimeWhenNoAD = 5 * 1000;// 没有广告时，闪屏页的最短展示时间
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is per instance and starts false. Only onZoomOut sets it.
     */
    private boolean isZoomOut = false;


    /**
     * Checks the GDT switch, shows both containers, resolves the slot ID, initializes the GDT SDK
     * with the model's app ID and wires the load-only panel to this activity. It fetches the ad
     * after the permission check.
     */
    public static void initGDT(rXGameCallBack.rxSplashFinishCallback callback) {
        SplashActivity.callback = callback;

        // When gdt_o is not "1", the GDT ad is skipped, with the same null-callback exception as
        // in initCSJ.
        if (!model.getGdt_o().equals("1") && callback != null) {
            MyLog.d(SplashActivity.class.getName(), "model.getGdt_o().equals(\"1\")");
            callback.callback(true);
            return;
        }

        gdt_layout.setVisibility(View.VISIBLE);
        csj_layout.setVisibility(View.VISIBLE);

        // The slot ID comes from the model's GDT open-screen ID and may then be overridden for
        // testing.
        posId = getPosId();

        posId = ManagerUtil.setTestStringData(AdType.gdtsplash, posId);
        GDTAdSdk.init(mContextspl, model.getGappID());

        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
        container = (ViewGroup) mContextspl.findViewById(R.id.splash_container);
        // All these options come from the intent that started this activity. Missing extras fall
        // back to the defaults given here.
        boolean customSkipBtn = mContextspl.getIntent().getBooleanExtra("custom_skip_btn", false);
        if (customSkipBtn) {
            skipView = (TextView) mContextspl.findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        splashHolder = (ImageView) mContextspl.findViewById(R.id.splash_holder);
        mContextspl.getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = mContextspl.getIntent().getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = mContextspl.getIntent().getBooleanExtra("load_ad_only", false);
        isSupportZoomOut = mContextspl.getIntent().getBooleanExtra("support_zoom_out", false);
        loadAdOnlyView = (LinearLayout) mContextspl.findViewById(R.id.splash_load_ad_only);
        loadAdOnlyCloseButton = (Button) mContextspl.findViewById(R.id.splash_load_ad_close);
        // All three panel buttons route to onClick of the latest activity.
        loadAdOnlyCloseButton.setOnClickListener(mContextspl);
        loadAdOnlyDisplayButton = (Button) mContextspl.findViewById(R.id.splash_load_ad_display);
        loadAdOnlyDisplayButton.setOnClickListener(mContextspl);
        loadAdOnlyRefreshButton = (Button) mContextspl.findViewById(R.id.splash_load_ad_refresh);
        loadAdOnlyRefreshButton.setOnClickListener(mContextspl);
        loadAdOnlyStatusTextView = (TextView) mContextspl.findViewById(R.id.splash_load_ad_status);
        // In load-only mode, the display button stays disabled until onADLoaded confirms an ad.
        if (loadAdOnly) {
            loadAdOnlyView.setVisibility(View.VISIBLE);
            loadAdOnlyStatusTextView.setText(R.string.splash_loading);
            loadAdOnlyDisplayButton.setEnabled(false);
        }
        // On API 23 and above, runtime permissions are checked first, and the fetch happens after
        // they are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(mContextspl, container, skipView, posId, mContextspl, 0);
        }
    }


    /**
     * This static flag comes from the launching intent. When it is true, goToMainActivity never
     * opens the TopOn splash.
     */
    private static boolean isTopon = false;

    private static void goToMainActivity(boolean isNext) {

        // The TopOn splash is opened only when this activity was not itself started for TopOn,
        // TopOn is allowed, and the ad chain ran out. Every other path goes home. This activity is
        // not finished on either path.
        if (isTopon == false) {
            if (ManagerUtil.checkShowTopOnSplash()) {
                if (isNext == true) {
                    Intent intent = new Intent(mContextspl, SplashAdShowActivity.class);

                    Bundle bundle = new Bundle();
                    // The flag is passed as `false` so that the next screen's own checks see it
                    // was not started for TopOn.
                    bundle.putBoolean(ConstantData.ISTOPONKEY, false);
                    intent.putExtras(bundle);

                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(mContextspl, R.anim.activity_translate_in, R.anim.activity_translate_out);
                    mContextspl.startActivity(intent,compat.toBundle());

                    MyLog.d(SplashActivity.class.getName(), "====SplashAdShowActivity=======");
                    return;

                }
            }
        }

        ManagerUtil.goHomeActivity(mContextspl);
    }


    private static void showToast(String msg) {
        MyLog.d("showToast: msg:" + msg);
    }

    /**
     * Reads the GDT slot ID straight from the cached model, without the test override that initGDT
     * applies to posId.
     */
    private static String getPosId() {

        return model.getGopenScreenID();
    }

    /**
     * Collects which of phone state, fine location and external storage read and write are not yet
     * granted. When none is missing, the ad is fetched at once. The request is made on
     * mContextspl, so that instance receives the result.
     */
    private static void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(mContextspl.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(mContextspl.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(mContextspl.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(mContextspl.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            fetchSplashAD(mContextspl, container, skipView, posId, mContextspl, 0);
        } else {
            // 请求权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the one checked in onRequestPermissionsResult,
            // which is where the fetch continues.
            mContextspl.requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty result array counts as all granted, so a request that returns no results still goes
     * on to fetch the ad.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, sends the user to this app's settings
        // page and closes the splash.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // This instance serves as both the activity and the listener for the fetch, with a
            // fetchDelay of 0.
            fetchSplashAD(this, container, skipView, getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    /**
     * 拉取开屏广告：仅加载模式下只拉取，否则拉取全屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器（未使用）
     * @param skipContainer 自定义的跳过按钮（未使用）
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private static void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                                      String posId, SplashADListener adListener, int fetchDelay) {
        // The start time is recorded for the minimum-display calculation in onNoAD.
        fetchSplashADTime = System.currentTimeMillis();
        // The activity passed as adListener receives onADLoaded, onNoAD and the other callbacks
        // below.
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        // Load-only mode fetches without showing, and the display button later calls showAd.
        if (loadAdOnly) {
            splashAD.fetchAdOnly();
        } else {
            splashAD.fetchFullScreenAdOnly();
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: ");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // The remaining time is rounded to whole seconds. For example, 2600 ms is shown as 3.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告加载回调
     *
     * @param expireTimestamp : 广告过期时间戳
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch" + " expireTimestamp: " + expireTimestamp
                + ", eCPMLevel = " + splashAD.getECPMLevel());
        // A custom download-confirm listener is attached only when DownloadConfirmHelper turns it
        // on.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        if (loadAdOnly) {
            loadAdOnlyDisplayButton.setEnabled(true);
            // The expiry time is compared with elapsedRealtime, so it is time since boot, not
            // wall-clock time. For example, 125000 ms ahead gives 125 s, shown as 2 minutes 5
            // seconds.
            long deltaSec = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
            long deltaMin = deltaSec / 60;
            deltaSec = deltaSec - deltaMin * 60;
            loadAdOnlyStatusTextView
                    .setText("加载成功,广告将在:" + deltaMin + "分" + deltaSec + "秒后过期，请在此之前展示(showAd)");
        } else {
            // Outside load-only mode, the ad is shown as soon as it loads, in the container that
            // initGDT found.
            splashAD.showFullScreenAd(container);
        }
    }

    /**
     * 广告被关闭时回调该接口
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // A dismissal is one of the two calls that next() needs before the screen is left.
        next();
    }

    /**
     * 广告展示错误的时回调该接口
     *
     * @param error : 包含错误码和错误信息
     */
    @Override
    public void onNoAD(AdError error) {
        String text = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", text);
        // A missing GDT ad moves the chain on to the next ad type.
        if (callback != null) {
            callback.callback(true);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });


        // The error appears in the status text only in load-only mode, and only before the display
        // button has been pressed.
        if (loadAdOnly && !showingAd) {
            loadAdOnlyStatusTextView.setText(text);
        } else {
            // For example, if 1200 ms have passed, 3800 ms remain to reach the 5000 ms minimum.
            // Past 5000 ms, the remainder is 0.
            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                    - alreadyDelayMills;
        }
    }

    /**
     * The display button sets this and a refresh clears it. It decides whether onNoAD writes to
     * the status text.
     */
    private boolean showingAd = false;


    private void next() {
        // The screen is left only on the second call. The first call, from either the ad dismissal
        // or onResume, only arms canJump. onPause disarms it, so a dismissal while paused waits
        // until the next resume.
        if (canJump) {
            if (needStartDemoList) {
                Log.i("AD_DEMO", "zoomOut isZoomOut:" + isZoomOut);
                if (isZoomOut) {
                    // When the ad has zoomed out, its bitmap stands in on the holder so there is
                    // no blank frame while leaving.
                    Bitmap zoomOutBitmap = splashAD.getZoomOutBitmap();
                    if (zoomOutBitmap != null) {
                        splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        splashHolder.setImageBitmap(zoomOutBitmap);
                    }
                    SplashZoomOutManager zoomOutManager = SplashZoomOutManager.getInstance();
                    // The container's first child is taken as the ad view. If the container is
                    // empty, null is passed here.
                    zoomOutManager.setSplashInfo(splashAD, container.getChildAt(0), getWindow().getDecorView());
                }

                // Reporting false ends the chain, so goToMainActivity(false) opens the home screen
                // and adTimes is reset.
                if (callback != null) {
                    callback.callback(false);
                }


            }
            // finish() runs whether or not the callback was called.
            this.finish();
            // The zero animations replace the default exit animation while the zoom-out view stays
            // on screen.
            if (isZoomOut) {
                // 不使用activity default的退出动画
                overridePendingTransition(0, 0);
            }
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        // Coming back after onStop skips any pending ad and goes straight on.
        if (mForceGoMain) {
            goToMainActivity(false);
        }
        // The rest of onResume still runs after a forced exit, so next() may also fire below.
        super.onResume();
        if (canJump) {
            next();
        }
        // This is armed after the check, so the first resume never leaves the screen by itself.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 拦截返回键和 Home 键，仅在仅加载模式的面板可见时允许返回
            if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyView != null && loadAdOnlyView.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each id matches one button wired in initGDT. Other views do nothing.
        int id = v.getId();
        if (id == R.id.splash_load_ad_close) {
            // Close only finishes this activity. The chain callback is not called.
            finish();
        } else if (id == R.id.splash_load_ad_refresh) {
            // A refresh clears showingAd so that a later onNoAD is shown in the status text. The
            // display button stays off until the next load succeeds.
            showingAd = false;
            splashAD.fetchAdOnly();
            loadAdOnlyStatusTextView.setText(R.string.splash_loading);
            loadAdOnlyDisplayButton.setEnabled(false);
        } else if (id == R.id.splash_load_ad_display) {
            loadAdOnlyView.setVisibility(View.GONE);
            showingAd = true;
            // This shows the ad fetched earlier in load-only mode. Its dismissal then arrives
            // through onADDismissed.
            splashAD.showAd(container);
        }
    }

    @Override
    public void onZoomOut() {
        // The flag must be set before next() so that the zoom-out branch runs.
        isZoomOut = true;
        next();
    }

    @Override
    public void onZoomOutPlayFinish() {
    }

    @Override
    public boolean isSupportZoomOut() {
        return isSupportZoomOut;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 开屏页不可见，再次回到前台时直接进入主页
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops anything still queued on the main-thread handler once the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * This is one shared object, so every onCreate passes the same callback, and initAD then uses
     * the model cached on the first run.
     */
    public static rXGameCallBack.rxSplashCallback netCallback = new rXGameCallBack.rxSplashCallback() {
        @Override
        public void callback() {
            SplashActivity.initAD();
        }
    };

}
