/*
 * Loads a full-screen splash ad through the anythink SDK, shows it in the container, and then
 * leaves for SplashActivity or the home activity. onCreate builds the ad from the placement held
 * by RXmanager and either shows a cached ad or requests one. The ATSplashExListener callbacks then
 * show the ad, or call jumpToMainActivity when it is dismissed or fails. onPause clears
 * inForeground and needJump; onResume sets them again and replays any show or jump that arrived
 * while paused. isTopon comes from the launching intent and picks where a non-home jump goes.
 */
package com.ls.rxgame.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.ATSplashSkipAdListener;
import com.anythink.splashad.api.ATSplashSkipInfo;
import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.SplashActivity;
import com.ls.rxgame.topon.zoomout.SplashEyeAdHolder;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxlog.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a splash ad in the container, then leaves through jumpToMainActivity. The needJump and
 * inForeground flags hold navigation and display back until the activity is resumed.
 */
public class SplashAdShowActivity extends Activity implements ATSplashExListener {
    private static final String TAG = SplashAdShowActivity.class.getSimpleName();
    ATSplashAd splashAd;
    Handler mHandler = new Handler(Looper.getMainLooper());
    FrameLayout container;
    boolean needJump;
    boolean needShowSplashAd;
    /**
     * Static, so the value read in onCreate stays set across instances of this activity.
     */
    private static boolean isTopon = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // In jumpToMainActivity this decides whether a jump with goHome false opens SplashActivity
        // (true) or the home activity (false).
        isTopon = bundle.getBoolean(ConstantData.ISTOPONKEY);

        MyLog.d(SplashAdShowActivity.class.getName(), "===isTopon====" + isTopon);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.splash_ad_topon);
        ToponManager.getInstance().init(this);

        // The enter and exit transitions are both 1000 ms fades.
        Transition transitionOpen = new Fade().setDuration(1000);
        getWindow().setEnterTransition(transitionOpen);

        Transition transitionClose = new Fade().setDuration(1000);
        getWindow().setExitTransition(transitionClose);

        String placementId = RXmanager.newInstance().advertiseModel.getTsplash();
        container = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        // All three branches size the container to the full display in pixels. Only the locked
        // orientation differs: landscape keeps sensor landscape, while portrait and undefined get
        // sensor portrait.
        Configuration cf = getResources().getConfiguration();
        int ori = cf.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        }


        // needJump is still false here because the activity has not resumed yet, so this call only
        // sets it. onResume then sees it and jumps with goHome true, which goes to the home
        // activity.
        if (placementId == null) {
            jumpToMainActivity(false);
            return;
        }

        // The last argument is the load timeout in milliseconds; load results arrive in the
        // listener methods of this class.
        splashAd = new ATSplashAd(this, placementId, this, 5000);

        //Set size of AD
        Map<String, Object> localMap = new HashMap<>();
        // These are the full-display pixel sizes just set on the container, so the ad is requested
        // at screen size.
        localMap.put("key_width", layoutParams.width);
        localMap.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localMap);

        // Reports entry into the ad scenario for this placement with a fixed scenario id.
        ATSplashAd.entryAdScenario(placementId, "f628c7999265cd");
        // This listener only logs each bidding and waterfall stage; it changes no state and
        // triggers no navigation.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            /**
             * Callback start Bidding AD
             *
             * @param adInfo information AD
             */
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                MyLog.d(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            /**
             * Callback end Bidding AD
             *
             * @param adInfo information AD
             */
            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                MyLog.d(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            /**
             * Callback end Bidding AD Error
             *
             * @param adInfo information AD
             * @param adError error
             */
            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                MyLog.d(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                MyLog.d(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            /**
             * Callback start Load or waterFall AD
             *
             * @param adInfo information AD
             */
            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                MyLog.d(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            /**
             * Callback end Load or waterFall AD
             *
             * @param adInfo information AD
             */
            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                MyLog.d(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            /**
             * Callback end Load or waterFall AD Error
             *
             * @param adInfo information AD
             * @param adError error
             */
            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                MyLog.d(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                MyLog.d(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
        // A cached ad is posted to the main handler with a 10 ms delay, so show runs after
        // onCreate returns; otherwise loadAd is called and the outcome comes through onAdLoaded or
        // onNoAdError.
        if (splashAd.isAdReady()) {
            MyLog.d(TAG, "SplashAd is ready to show.");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAd.show(SplashAdShowActivity.this, container);
                }
            }, 10);
        } else {
            MyLog.d(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        MyLog.d(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

    }

    /**
     * Counts down 5000 ms in 1000 ms ticks; the label uses whole seconds by integer division, so a
     * remainder of 3400 ms shows "3s | Skip". The skip view is made visible only when the ad
     * network reports support for it.
     */
    private void showAdWithCustomSkipView() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        final long countDownDuration = 5000;
        final long callbackInterval = 1000;
        skipView.setText((int) (countDownDuration / 1000) + "s | Skip");
        ATSplashSkipInfo atSplashSkipInfo = new ATSplashSkipInfo(skipView, countDownDuration,
                callbackInterval, new ATSplashSkipAdListener() {
            @Override
            public void onAdTick(long duration, long remainder) {
                skipView.setText((int) (remainder / 1000) + "s | Skip");
            }

            @Override
            public void isSupportCustomSkipView(boolean isSupport) {
                Log.i(TAG, "isSupportCustomSkipView: " + isSupport);
                if (isSupport) {
                    skipView.setVisibility(View.VISIBLE);
                }
            }

        });

        splashAd.show(this, container, atSplashSkipInfo);

    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        MyLog.d(TAG, "onAdLoaded---------isTimeout:" + isTimeout);

        if (!inForeground) {//当前页面不是显示状态
            //如果开屏加载过长会出现这种情况。
            needShowSplashAd = true;
            return;
        }
        if (!splashAd.isAdReady()) {//没缓存，且此时不能展示广告，处理去MainActivity流程
            MyLog.d(TAG, "onAdLoaded: no cache");
            jumpToMainActivity(false);
            return;
        }
        splashAd.show(this, container);
    }

    @Override
    public void onAdLoadTimeout() {
        MyLog.d(TAG, "onAdLoadTimeout---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        MyLog.d(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        jumpToMainActivity(false);
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        MyLog.d(TAG, "onAdShow:\n" + entity.toString());
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        MyLog.d(TAG, "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        MyLog.d(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
        SplashEyeAdHolder.splashEyeAd = splashAdExtraInfo.getAtSplashEyeAd();
        jumpToMainActivity(true);
    }

    boolean hasHandleJump = false;

    /**
     * Two-step handshake: a call made while needJump is false only sets it; the next call
     * navigates and finishes this activity. Example: the ad is dismissed while paused, so this
     * call just sets needJump. onResume then sees it set and jumps with goHome = true, whatever
     * was passed the first time.
     */
    public void jumpToMainActivity(boolean goHome) {
        if (!needJump) {//需要等待页面可见时再跳转
            needJump = true;
            return;
        }
        MyLog.d(TAG, "jumpToMainActivity: ==goHome=====" + goHome + ",===isTopon=" + isTopon);
        // goHome true always goes home; false opens SplashActivity with ISTOPONKEY set to true
        // when isTopon is set, and goes home otherwise.
        if (goHome) {
            ManagerUtil.goHomeActivity(this);
        } else {
            if (isTopon) {
                Intent intent = new Intent(this, SplashActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(ConstantData.ISTOPONKEY, true);
                intent.putExtras(bundle);
                // Sets the custom slide-in and slide-out animations for the move to
                // SplashActivity.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.activity_translate_in, R.anim.activity_translate_out);
                startActivity(intent, compat.toBundle());
            } else {
                ManagerUtil.goHomeActivity(this);
            }
        }
        // The splash is left for good, so back does not return to it.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set first, so a deferred onAdLoaded check sees the activity as visible from this point
        // on.
        inForeground = true;
        // A jump that was requested while paused has already set needJump, so it is replayed here
        // and always with goHome true.
        if (needJump) {//需要等待页面可见时再跳转
            jumpToMainActivity(true);
        }
        // From here until onPause any call to jumpToMainActivity navigates at once, without first
        // waiting for the page to be visible.
        needJump = true;
        // Shows an ad that finished loading while the activity was in the background, but only if
        // it is still ready.
        if (needShowSplashAd) {//需要等待页面可见再展示广告
            needShowSplashAd = false;
            if (splashAd.isAdReady()) {
                splashAd.show(this, container);
            }
        }
    }

    /**
     * False until the first onResume, so an ad that loads before then is put off rather than
     * shown.
     */
    boolean inForeground;

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        // Clearing needJump makes any jump during the pause only record a request, which onResume
        // then carries out.
        needJump = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd is null when onCreate returned early for a missing placement id; otherwise the
        // three listeners are detached.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }
}
