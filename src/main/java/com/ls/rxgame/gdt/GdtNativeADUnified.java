/*
 * Loads one native express ad from the ad SDK into a caller-supplied ViewGroup and reports
 * failures to the game's callbacks. show() checks three gates, then refreshAd() builds a
 * NativeExpressAD. It passes the size, the position id, an optional bidding token and video
 * settings read from the host activity's Intent, and requests one ad. The SDK then calls
 * onADLoaded, which swaps the new view into the container and renders it, or onNoAD/onRenderFail,
 * which pass the failure on to the caller's callback. The singleton keeps the container, the
 * current view and the load flags between these callbacks, so refreshAd must run before any SDK
 * callback touches the container.
 */
package com.ls.rxgame.gdt;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.gdt.util.DemoBiddingC2SUtils;
import com.ls.rxgame.gdt.util.DownloadConfirmHelper;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.DialogInsertDoubleFullNativeManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RewardManager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtNativeADUnified implements NativeExpressAD.NativeExpressADListener {

    /**
     * Created on the first getInstance call; every caller shares this one object, so a second
     * show() overwrites the container and flags of the first.
     */
    private static GdtNativeADUnified instance;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    private ViewGroup container;
    /**
     * Set to true by refreshAd and cleared right after the first render(), so each load renders
     * its view at most once whichever path (load or video cache) adds it.
     */
    private boolean mIsLoadAndShow;
    /**
     * refreshAd resets this to false; when false onADLoaded adds and renders the view at once,
     * when true that work is left to onVideoCached.
     */
    private boolean isPreloadVideo; // 是否在拉取广告的时候预加载视频
    // 如果广告有视频的话，这个 mediaListener 会非常有用
    private final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(),
                    "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoLoading");

        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoCached");
            // Acts on the stored nativeExpressADView field rather than the adView parameter, and
            // needs container to have been set by refreshAd.
            if (isPreloadVideo && nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
                if (mIsLoadAndShow) {
                    nativeExpressADView.render();
                    mIsLoadAndShow = false;
                }
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(),
                    "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(),
                    "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(),
                    "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeADUnified.class.getName(), "onVideoPageClose");
        }
    };

    /**
     * Pixel sizes truncated from the float arguments of show(), read later by getMyADSize().
     */
    private int adWidth;
    private int adHeight;

    /**
     * When true, getMyADSize() sends the SDK's FULL_WIDTH or AUTO_HEIGHT constant instead of the
     * stored number.
     */
    private boolean isAdFullWidth;
    private boolean isAdAutoHeight;

    /**
     * Replaced only when show() gets a non-null callback, so a null argument keeps the previous
     * caller's callback.
     */
    rXGameCallBack.rxNativeCallback callback;

    /**
     * Cleared at each refreshAd and set once onADLoaded runs.
     */
    private boolean mLoadSuccess = false;

    /**
     * Intent extra keys read by getVideoOption and the video duration getters.
     */
    public static final String NONE_OPTION = "none_option";
    public static final String PLAY_NETWORK = "network";
    public static final String PLAY_MUTE = "mute";
    public static final String DETAIL_PAGE_MUTED = "detail_page_muted";
    public static final String MIN_VIDEO_DURATION = "minVideoDuration";
    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";

    public static GdtNativeADUnified getInstance() {
        if (instance == null) {
            instance = new GdtNativeADUnified();
        }

        return instance;
    }


    /**
     * Floats are cast to int, so show(c, 300.7f, 200.2f, cb) requests a 300 by 200 ad.
     */
    public void show(ViewGroup container, float adWidth, float adHeight, rXGameCallBack.rxNativeCallback callback) {

        if (callback != null) {
            this.callback = callback;
        }

        // First gate: when the gdt_i switch is "0" no ad is loaded; callbackCloseNative(false)
        // does nothing, and with ISERRORCALLBACK the pending reward callback gets props with
        // amount 0 and is then cleared so it fires only once.
        if (RXmanager.newInstance().advertiseModel.getGdt_i().equals("0")) {
            callbackCloseNative(false);
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }
        // Second gate, same handling as the first.
        if (Util.isProvienceNotshow()) {
            callbackCloseNative(false);
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }
        // Third gate, same handling as the first.
        if (Util.isDevelopArea()) {
            callbackCloseNative(false);
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }
        refreshAd(container, (int) adWidth, (int) adHeight);

    }

    /**
     * Acts only when isClick is true, firing the shared close callback once and clearing it so a
     * later click or close does not repeat it.
     */
    private void callbackCloseNative(boolean isClick) {
        if (isClick) {
            if (RXmanager.rxNativeCloseCallback != null) {
                RXmanager.rxNativeCloseCallback.callback();
                RXmanager.rxNativeCloseCallback = null;
            }
        }
    }

    /**
     * The flags are reset before the load because onADLoaded and onVideoCached read them when the
     * SDK answers.
     */
    private void refreshAd(ViewGroup container, int adWidth, int adHeight) {

        mLoadSuccess = false;
        isPreloadVideo = false;
        mIsLoadAndShow = true;
        this.container = container;

        try {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            String token = getToken();
            MyLog.d(GdtNativeADUnified.class.getName(), "refreshAd: BiddingToken " + token);
            // A null or empty token selects the constructor without a bidding token.
            if (!TextUtils.isEmpty(token)) {
                nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this, token);
            } else {
                nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this);
            }
            // 视频素材相关的配置需要在拉取广告前传递给 SDK
            VideoOption videoOption = getVideoOption(RXmanager.activity.getIntent());
            // getVideoOption returns null when the Intent is missing or sets none_option, and the
            // SDK then keeps its own video settings.
            if (videoOption!=null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            // Asks for a single ad, which is why onADLoaded only takes list.get(0).
            nativeExpressAD.loadAD(1, getLoadAdParams("native_express"));

        } catch (NumberFormatException e) {
            MyLog.d(GdtNativeADUnified.class.getName(), "ad size invalid.");
            callbackCloseNative(false);
        }
    }

    /**
     * Wraps the given value under the key custom_key as developer extra data on the request.
     */
    static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> devExtra = new HashMap<>();
        devExtra.put("custom_key", value);

        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(devExtra);
        return loadAdParams;
    }

    /**
     * Both durations default to 0 when the Intent carries no such extra.
     */
    private int getMinVideoDuration() {
        return RXmanager.activity.getIntent().getIntExtra(MIN_VIDEO_DURATION, 0);
    }

    private int getMaxVideoDuration() {
        return RXmanager.activity.getIntent().getIntExtra(MAX_VIDEO_DURATION, 0);
    }

    /**
     * Missing extras fall back to auto-play policy 1, muted auto-play true and muted detail page
     * false.
     */
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        boolean noneOption = intent.getBooleanExtra(NONE_OPTION, false);
        if (noneOption) {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        return builder.setAutoPlayPolicy(intent.getIntExtra(PLAY_NETWORK, 1))
                .setAutoPlayMuted(intent.getBooleanExtra(PLAY_MUTE, true))
                .setDetailPageMuted(intent.getBooleanExtra(DETAIL_PAGE_MUTED, false))
                .build();
    }

    private String getPosId() {
        return RXmanager.newInstance().advertiseModel.getGgAndroidNativeID();
    }

    /**
     * With both flags false and a 300 by 200 request this returns ADSize(300, 200); with
     * isAdFullWidth true it returns ADSize(FULL_WIDTH, 200).
     */
    private ADSize getMyADSize() {
        int width = isAdFullWidth
                ? ADSize.FULL_WIDTH
                : this.adWidth;
        int height = isAdAutoHeight
                ? ADSize.AUTO_HEIGHT
                : this.adHeight;
        return new ADSize(width, height);
    }

    /**
     * May be null when the Intent has no token extra; refreshAd treats that like an empty token.
     */
    private String getToken() {
        return RXmanager.activity.getIntent().getStringExtra("token");
    }

    /**
     * Called by the SDK after loadAD succeeds, and list must hold at least one view since element
     * 0 is taken without a check.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        mLoadSuccess = true;
        MyLog.d(GdtNativeADUnified.class.getName(), "onADLoaded: " + list.size());

        if (RXmanager.activity != null) {
            // 检查是否是竖屏
            Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        }

        DialogInsertDoubleFullNativeManager.getInstance().showNavtiveDialog(true);
        // The view from the previous load is destroyed before the field is overwritten.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // A container hidden by onADClosed is made visible again, and old children are removed so
        // only the new ad shows.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        // Reports the bidding outcome for the loaded ad as soon as it is chosen.
        reportBiddingResult(nativeExpressADView);     //上报竞胜
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        MyLog.d(GdtNativeADUnified.class.getName(), "onADLoaded, video info: " + getAdInfo(nativeExpressADView) +
                ", getAdNetWorkName: " + nativeExpressAD.getAdNetWorkName());


        // Only video ads get the media listener; any other pattern forces isPreloadVideo to false
        // so the view is shown at once below.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // When preloading, adding and rendering wait for onVideoCached.
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            if (mIsLoadAndShow) {
                nativeExpressADView.render();
                mIsLoadAndShow = false;
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeADUnified.class.getName(), "onRenderFail");
        // With a caller callback, the failure is passed on as ConstantData.NATIVECSJ; without one
        // it takes the same error route as the gates in show().
        if (callback != null) {
            callback.callback(ConstantData.NATIVECSJ);
        } else {
            callbackCloseNative(false);
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Both timestamps are whole seconds since the epoch, taken when the ad finishes rendering.
        ConstantData.showTime = System.currentTimeMillis() / 1000;
        ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
        ConstantData.ISAUDIOINSERT = false;
        MyLog.d(GdtNativeADUnified.class.getName(), "nativeExpressADView");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeADUnified.class.getName(), "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeADUnified.class.getName(), "onADClicked");
        // A click fires the close callback once and then empties the container, leaving its
        // visibility unchanged.
        callbackCloseNative(true);
        close();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeADUnified.class.getName(), "onADClosed");
        // The container is hidden only if it still had children, so a close after close() has
        // already emptied it leaves it visible.
        callbackCloseNative(true);
        // 广告关闭后的回调
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        // 广告离开应用时的回调
    }

    /**
     * The caller's callback is told to fall back but is not cleared, so a later failure reuses it.
     */
    @Override
    public void onNoAD(AdError error) {
        MyLog.d(GdtNativeADUnified.class.getName(), "adError: " + error.getErrorMsg());

        if (callback != null) {
            callback.callback(ConstantData.NATIVECSJ);
        }
        callbackCloseNative(false);
    }

    private void reportBiddingResult(NativeExpressADView adData) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(adData);
    }

    /**
     * Returns null when the view has no bound data; otherwise it logs eCPM values and the mp and
     * request_id extras, and returns title, description, pattern and, for video, the player state.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",")
                    .append("desc:").append(adData.getDesc()).append(",")
                    .append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            MyLog.d(GdtNativeADUnified.class.getName(),
                    "eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " + adData.getECPM() + ", videoDuration = " +
                            adData.getVideoDuration() + ", testExtraInfo:" + adData.getExtraInfo().get("mp") +
                            ", request_id:" + adData.getExtraInfo().get("request_id"));

            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null when no video player is bound, for example on non-video ads.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" + "state:" + videoPlayer.getVideoState() +
                    ",duration:" + videoPlayer.getDuration() +
                    ",position:" + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }


    /**
     * Removes the ad views but keeps the container's visibility and the stored view, which the
     * next onADLoaded destroys.
     */
    public void close() {
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
        }
    }

}
