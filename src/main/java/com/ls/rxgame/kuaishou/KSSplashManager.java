/*
 * Shows a Kuaishou splash ad inside SplashActivity's layout and reports through a callback passed
 * by parameter, not stored. show makes sure an ad model exists, requires the o value to be "1",
 * makes the Kuaishou layout the visible one, and copies intent extras into static fields.
 * requestSplashScreenAd reads those fields to build the scene, adding a bid response when one is
 * present, and starts the load. On load, addView builds the ad view with its listener and attaches
 * it to splash_ad_container. The callback gets true on skips and errors, and false on show end or
 * a user skip.
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ls.rxgame.R;
import com.ls.rxgame.kuaishou.splash.SplashAd;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.SplashActivity;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxlog.MyLog;

public class KSSplashManager {
    public static final String KEY_USER_AGREE_PRIVACY = "user_agree_privacy";
    /**
     * Intent extra keys read in show. A missing cold-start extra counts as true, and a missing
     * close extra counts as false.
     */
    public static final String KEY_IS_COLD_START = "cold_start";
    public static final String KEY_CLOSE_SPLASH_V_PLUS = "close_splash_v_plus";
    public static final String KEY_BID_RESPONSE = "KEY_BID_RESPONSE";
    public static final String KEY_BID_RESPONSE_V2 = "KEY_BID_RESPONSE_V2";

    private boolean mIsPaused;
    /**
     * Set on ad click to the current mNeedShowMiniWindow value.
     */
    private static boolean mGotoMainActivity;
    /**
     * True only when this is not a cold start and the V-plus close extra is false. With no extras
     * at all it is false.
     */
    private static boolean mNeedShowMiniWindow;
    /**
     * Found and hidden in show, then shown again when the ad loads or hidden when the load fails.
     */
    private static ViewGroup mSplashAdContainer;
    private static final int TIME_STAY = 2000;
    private static boolean mCloseSplashVPlus;
    private static boolean mColdStart;
    private static String mBidResponse;
    private static String mBidResponseV2;

    private static KSSplashManager instance;


    /**
     * The suffix is added to the class name, so these log lines carry a tag distinct from the
     * MyLog calls.
     */
    private static final String TAG = KSSplashManager.class.getName() + "xyzz";

    public static KSSplashManager getInstance() {
        if (instance == null) {
            instance = new KSSplashManager();
        }
        return instance;
    }

    /**
     * Must be called with an activity whose content includes splash_ad_container, and after
     * SplashActivity's three layout fields are set, because both are used without null checks.
     */
    public static void show(Activity activity, rXGameCallBack.rxSplashFinishCallback callback) {
        Log.d(TAG, "show: ====");
        RXmanager manager = RXmanager.newInstance();
        //1.广告信息为空
        if (manager.advertiseModel == null) {
            // Afterwards manager.advertiseModel is read again. If it is still null, the o check
            // below is passed over and the request goes on.
            ManagerUtil.createAdTypeModel();
        }

        //2.广告信息中 o 值不为1
        if (null != manager.advertiseModel && !manager.advertiseModel.getAd_o().equals("1")) {
            if (null != callback) {
                callback.callback(true);
            }
            return;
        }
        SplashActivity.ks_layout.setVisibility(View.VISIBLE);
        SplashActivity.csj_layout.setVisibility(View.GONE);
        SplashActivity.gdt_layout.setVisibility(View.GONE);

        // These four static fields keep their values until the next show call.
        mCloseSplashVPlus = activity.getIntent().getBooleanExtra(KEY_CLOSE_SPLASH_V_PLUS, false);
        mColdStart = activity.getIntent().getBooleanExtra(KEY_IS_COLD_START, true);
        mBidResponse = activity.getIntent().getStringExtra(KEY_BID_RESPONSE);
        mBidResponseV2 = activity.getIntent().getStringExtra(KEY_BID_RESPONSE_V2);
        mSplashAdContainer = activity.findViewById(R.id.splash_ad_container);
        mSplashAdContainer.setVisibility(View.GONE);

        requestSplashScreenAd(activity, callback);


    }

    /**
     * Public and static. If called without show, it uses whatever the fields hold from the last
     * show, or their defaults of false and null.
     */
    public static void requestSplashScreenAd(final Activity activity, final rXGameCallBack.rxSplashFinishCallback callback) {
        long ksplashId = 0;
        if (!KuaishouManager.getInstance().isEmpty(Tpye.ksplash)) {
            ksplashId = RXmanager.newInstance().advertiseModel.getKsplash();
        }

        // The id is replaced by the result of ManagerUtil.setTestLongData keyed by
        // AdType.kssplash, and that result is what the zero check below sees.
        ksplashId = ManagerUtil.setTestLongData(AdType.kssplash, ksplashId);

        if (ksplashId == 0) {
            if (null != callback) {
                callback.callback(true);
            }
            return;
        }

        MyLog.d(KSSplashManager.class.getName(), "requestSplashScreenAd---splashId" + ksplashId);


        // Example: with a cold-start extra of false and a close extra of false, the result is
        // true.
        mNeedShowMiniWindow = !mColdStart && !mCloseSplashVPlus;



        KsScene.Builder builder = new KsScene.Builder(ksplashId);
        // The first bid response wins. The V2 value is used only when the first one is null or
        // empty.
        if (!TextUtils.isEmpty(mBidResponse)) {
            builder.setBidResponse(mBidResponse);
        } else if (!TextUtils.isEmpty(mBidResponseV2)) {
            builder.setBidResponseV2(mBidResponseV2);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyLog.d(KSSplashManager.class.getName(), "------onError-------");
                // Hidden again before reporting true, so no empty container stays on screen.
                mSplashAdContainer.setVisibility(View.GONE);
                showTips("开屏广告请求失败"+code+msg);
                if (null != callback) {
                    callback.callback(true);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                MyLog.d(KSSplashManager.class.getName(), "------onRequestResult-------");
                showTips("开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                MyLog.d(KSSplashManager.class.getName(), "------onSplashScreenAdLoad-------");
                // The container is made visible before the view is attached, and the ad is stored
                // for SplashAd only after addView returns.
                mSplashAdContainer.setVisibility(View.VISIBLE);
                showTips("开始数据返回成功");
                addView(splashScreenAd, activity, callback);

                SplashAd.ksSplashScreenAd = splashScreenAd;
            }
        });
    }


    /**
     * Builds the ad view with a listener that closes over the caller's callback, then attaches it
     * unless the activity is finishing.
     */
    private static void addView(KsSplashScreenAd splashScreenAd, final Activity activity, final rXGameCallBack.rxSplashFinishCallback callback) {

        KsSplashScreenAd.SplashScreenAdInteractionListener splashViewListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                showTips("开屏广告点击");
                // Clears the shared ad reference, as onAdShowError below also does.
                mGotoMainActivity = mNeedShowMiniWindow;

                SplashAd.ksSplashScreenAd = null;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                showTips("开屏广告显示错误 " + code + " extra " + extra);

                SplashAd.ksSplashScreenAd = null;

                if (null != callback) {
                    // A show error reports true, the same as a load error.
                    callback.callback(true);
                }

            }

            @Override
            public void onAdShowEnd() {
                showTips("开屏广告显示结束");
                if (null != callback) {
                    // Show end and user skip both report false, and neither clears
                    // SplashAd.ksSplashScreenAd.
                    callback.callback(false);
                }
            }

            @Override
            public void onAdShowStart() {
                showTips("开屏广告显示开始");
            }

            @Override
            public void onSkippedAd() {
                showTips("用户跳过开屏广告");

                if (null != callback) {
                    callback.callback(false);
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                showTips("开屏广告显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                showTips("开屏广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                showTips("开屏广告取消下载合规弹窗");
            }
        };

        // 调用getView()，获取开屏广告View
        View splashView = splashScreenAd.getView(activity, splashViewListener);

        // If the activity is finishing, the view is built but never attached.
        if (!activity.isFinishing()) {
            ViewGroup container = activity.findViewById(R.id.splash_ad_container);
            // Clears the container so that only this splash view is in it, filling it in both
            // directions.
            container.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(splashView);
        }

    }

    /**
     * Only writes a debug log line; nothing is displayed.
     */
    static void showTips(String content) {
        Log.d(TAG, "showTips " + content);
    }
}
