/*
 * Full-screen activity that loads a Kuaishou splash ad for the configured slot and closes itself
 * when the ad ends, is skipped or fails, or when no slot is set. onCreate reads the launch flags
 * and any bid response from the intent, hides the ad container and starts the request. A
 * successful load makes the container visible, inserts the SDK view and keeps the ad in
 * SplashAd.ksSplashScreenAd. After a click, mGotoMainActivity carries the mini-window decision to
 * onResume, which then finishes the activity when the user comes back.
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.os.Bundle;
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
import com.ls.rxgame.manager.RXmanager;

public class KsSplashScreenViewActivity extends Activity {
    private static final int TIME_STAY = 2000;
    private static final String TAG = "splash_test";
    public static final String KEY_IS_COLD_START = "cold_start";
    public static final String KEY_CLOSE_SPLASH_V_PLUS = "close_splash_v_plus";
    public static final String KEY_BID_RESPONSE = "KEY_BID_RESPONSE";
    public static final String KEY_BID_RESPONSE_V2 = "KEY_BID_RESPONSE_V2";

    public static final String KEY_USER_AGREE_PRIVACY = "user_agree_privacy";
    private ViewGroup mSplashAdContainer;
    private boolean mCloseSplashVPlus;
    private boolean mColdStart;
    private String mBidResponse;
    private String mBidResponseV2;
    private boolean mNeedShowMiniWindow;
    private boolean mGotoMainActivity;
    private boolean mIsPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_splash_screen);
        // Missing extras default to a cold start with the V-plus close flag off, and to null bid
        // responses.
        mCloseSplashVPlus = getIntent().getBooleanExtra(KEY_CLOSE_SPLASH_V_PLUS, false);
        mColdStart = getIntent().getBooleanExtra(KEY_IS_COLD_START, true);
        mBidResponse = getIntent().getStringExtra(KEY_BID_RESPONSE);
        mBidResponseV2 = getIntent().getStringExtra(KEY_BID_RESPONSE_V2);
        mSplashAdContainer = findViewById(R.id.splash_ad_container);
        // Stays hidden until onSplashScreenAdLoad makes it visible.
        mSplashAdContainer.setVisibility(View.GONE);
        requestSplashScreenAd();
    }


    public void requestSplashScreenAd() {
        long splashId = 0;
        // When isEmpty reports the splash slot as unset, splashId stays 0 and the activity closes
        // without making a request.
        if (!KuaishouManager.getInstance().isEmpty(Tpye.ksplash)) {
            splashId = RXmanager.newInstance().advertiseModel.getKsplash();
        } else {
            splashId = 0;
        }
        if (splashId == 0) {
            gotoMainActivity();
            return;
        }

        // True only for a warm start with the V-plus close flag off; with the default cold start
        // it is false, so a click does not close the activity on resume.
        mNeedShowMiniWindow = (!mColdStart) && (!mCloseSplashVPlus);
        KsScene.Builder builder = new KsScene.Builder(splashId);
        // A V1 bid response takes precedence; V2 is used only when V1 is null or empty.
        if (!TextUtils.isEmpty(mBidResponse)) {
            builder.setBidResponse(mBidResponse);
        } else if (!TextUtils.isEmpty(mBidResponseV2)) {
            builder.setBidResponseV2(mBidResponseV2);
        }

        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                mSplashAdContainer.setVisibility(View.GONE);
                showTips("开屏广告请求失败" + code + msg);
                gotoMainActivity();
            }

            @Override
            public void onRequestResult(int adNumber) {
                showTips("开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(final KsSplashScreenAd splashScreenAd) {
                mSplashAdContainer.setVisibility(View.VISIBLE);
                showTips("开始数据返回成功");
                addView(splashScreenAd);
                // Keeps the loaded ad in a static field; the click and show-error handlers clear
                // it again.
                SplashAd.ksSplashScreenAd = splashScreenAd;
            }
        });
    }

    /**
     * Builds the SDK view with the listener below and places it as the only child of the
     * container, filling it in both directions.
     */
    private void addView(KsSplashScreenAd splashScreenAd) {
        KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                showTips("开屏广告点击");
                // Closing is left to onResume, and happens there only when mNeedShowMiniWindow was
                // true.
                mGotoMainActivity = mNeedShowMiniWindow;
                SplashAd.ksSplashScreenAd = null;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                showTips("开屏广告显示错误 " + code + " extra " + extra);
                SplashAd.ksSplashScreenAd = null;
                gotoMainActivity();
            }

            @Override
            public void onAdShowEnd() {
                showTips("开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onAdShowStart() {
                showTips("开屏广告显示开始");
            }

            @Override
            public void onSkippedAd() {
                showTips("用户跳过开屏广告");
                gotoMainActivity();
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
        View ksSplashView = splashScreenAd.getView(this, interactionListener);
        // The load callback arrives asynchronously, so the view is attached only while the
        // activity is not finishing.
        if (!isFinishing()) {
            ViewGroup container = findViewById(R.id.splash_ad_container);
            // Clears any earlier view so that only the newest ad view sits in the container.
            container.removeAllViews();
            ksSplashView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
            );
            container.addView(ksSplashView);
        }
    }


    void showTips(String msg) {
        Log.d(TAG, "showTips " + msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        // Set by a click when a mini window is wanted; returning to this activity then closes it.
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Only finishes this activity; no other activity is started here.
     */
    private void gotoMainActivity() {
        finish();
    }
}
