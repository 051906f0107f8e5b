/*
 * Shows a native express ad from the GDT SDK inside a caller-supplied container, as the ad source
 * for a double-popup interstitial dialog. show() first runs three gate checks; a failed gate
 * reports at once and can hand out a fallback reward. Otherwise refreshAd() starts a load, and the
 * class itself receives the SDK's listener events. Those events add the ad view to the container,
 * render it, and report the outcome once through the stored callback. A single shared instance
 * holds the container, the current ad view and the callback, so each new show replaces the state
 * of the previous one.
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

//双弹插屏原生广告
public class GdtNativeDoubleFullADUnified implements NativeExpressAD.NativeExpressADListener {


    private static GdtNativeDoubleFullADUnified instance;
    /**
     * Lazily creates the one shared instance on first call; every caller then works on the same
     * container, ad view and callback fields.
     */
    public static GdtNativeDoubleFullADUnified getInstance() {
        if (instance == null) {
            instance = new GdtNativeDoubleFullADUnified();
        }
        return instance;
    }
    public static final String DETAIL_PAGE_MUTED = "detail_page_muted";
    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";
    public static final String MIN_VIDEO_DURATION = "minVideoDuration";
    public static final String NONE_OPTION = "none_option";
    public static final String PLAY_MUTE = "mute";
    public static final String PLAY_NETWORK = "network";
    /**
     * When true, getMyADSize asks the SDK for full width instead of adWidth; no code in this class
     * sets it, so it stays at its default false.
     */
    private boolean isAdFullWidth; // 广告宽度是否为全屏宽
    private boolean isAdAutoHeight;// 广告高度是否为自适应高度
    private int adWidth;
    private int adHeight;
    /**
     * Set false at the start of each refresh and true once onADLoaded runs.
     */
    private boolean mLoadSuccess;// 广告是否已经加载成功
    /**
     * When true, onADLoaded only preloads a video ad, and onVideoCached adds and renders it later;
     * refreshAd resets it to false.
     */
    private boolean isPreloadVideo;//是否预加载视频广告
    /**
     * Makes render() run at most once per refresh: set true in refreshAd and cleared right after
     * the first render call.
     */
    private boolean mIsLoadAndShow;//是否加载后立即展示，不调用preloadAPI，render无效
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private ViewGroup container;
    private rXGameCallBack.rXNativeFullCallback rxFullBack;
    /**
     * Width and height are truncated to int dp when passed to refreshAd, so 300.7 becomes 300.
     * Every early return sets DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail to true,
     * and only the load path leaves the outcome to the SDK listener methods.
     */
    public void show(ViewGroup container, float width, float height, rXGameCallBack.rXNativeFullCallback callback){
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "show");
        // The assignment is unconditional, so passing a null callback also drops any callback left
        // over from an earlier show.
        rxFullBack = callback;
        if (callback != null) {
            rxFullBack = callback;
        }

        // First gate: a GDT switch value of "0" reports (true, false), unlike the other two gates,
        // which report (true, true).
        if (RXmanager.newInstance().advertiseModel.getGdt_i().equals("0")) {
            callbackCloseNative(false);
            DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail = true;
            if (callback != null) {
                callback.callback(ConstantData.NATIVEGDT, true, false);
                rxFullBack = null;
            }
            DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail = true;
            // When error callbacks are enabled, the game's props callback is still paid a "reward"
            // with amount 0, and then cleared so it fires only once.
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }

        // Second gate, driven by Util.isProvienceNotshow(). It takes the same fallback steps as
        // the first gate but reports (true, true).
        if (Util.isProvienceNotshow()) {

            if (callback != null) {
                callback.callback(ConstantData.NATIVEGDT, true, true);
                rxFullBack = null;
            }
            callbackCloseNative(false);

            DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail = true;

            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }

        // Third gate, driven by Util.isDevelopArea(). It reports (true, true) like the second
        // gate.
        if (Util.isDevelopArea()) {
            callbackCloseNative(false);
            if (callback != null) {
                callback.callback(ConstantData.NATIVEGDT, true, true);
                rxFullBack = null;
            }

            DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail = true;
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }
        refreshAd(container, (int) width, (int) height);

    }
    /**
     * Acts only when isClick is true. It fires the static close callback in RXmanager and then
     * nulls it, so one registration is notified at most once. The false calls here do nothing.
     */
    private void callbackCloseNative(boolean isClick){
        if (isClick){
            if (RXmanager.rxNativeCloseCallback!=null) {
                RXmanager.rxNativeCloseCallback.callback();
                RXmanager.rxNativeCloseCallback=null;
            }
        }
    }
    /**
     * Resets the per-load flags before loading, so that onADLoaded adds the view straight away and
     * renders it once.
     */
    private void refreshAd(ViewGroup container, int adWidthDp, int adHeightDp){
        mLoadSuccess = false;
        isPreloadVideo=false;
        mIsLoadAndShow=true;
        this.container = container;

        try {
            adWidth = adWidthDp;
            adHeight = adHeightDp;

            // A null or empty token both choose the constructor without a token, because
            // TextUtils.isEmpty treats null as empty.
            String token = getToken();

            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "refreshAd: BiddingToken " + token);
            if (!TextUtils.isEmpty(token)) {
                nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this, token);
            } else {
                nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this);
            }
            // A null VideoOption leaves the SDK's defaults in place; this happens when the intent
            // is null or carries none_option=true.
            VideoOption videoOption = getVideoOption(RXmanager.activity.getIntent());
            if (videoOption != null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            // Requests exactly one ad, which is why onADLoaded reads only index 0. The
            // "native_express" tag is sent as dev extra data.
            nativeExpressAD.loadAD(1, getLoadAdParams("native_express"));

        } catch (NumberFormatException e) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "ad size invalid.");
            callbackCloseNative(false);
            DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail = true;
            if (rxFullBack != null) {
                rxFullBack.callback(ConstantData.NATIVEGDT, false, false);
                rxFullBack = null;
            }
        }

    }
    /**
     * Wraps the message into a one-entry dev-extra map under the key "custom_key".
     */
    static LoadAdParams getLoadAdParams(String extraMsg) {
        Map<String, String> extra = new HashMap<>();
        extra.put("custom_key", extraMsg);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(extra);
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "getLoadAdParams: " + extraMsg);
        return params;
    }
    private int getMinVideoDuration() {
        // Read from the host activity's launch intent; a missing extra gives 0.
        return RXmanager.activity.getIntent().getIntExtra(MIN_VIDEO_DURATION, 0);
    }
    private int getMaxVideoDuration() {
        return RXmanager.activity.getIntent().getIntExtra(MAX_VIDEO_DURATION, 0);
    }
    /**
     * Defaults used when an extra is absent: auto-play policy 1, auto-play muted, and detail page
     * not muted.
     */
    public static VideoOption getVideoOption(Intent intent) {
        VideoOption option = null;
        if (intent == null) {
            return option;
        }
        boolean noneOption = intent.getBooleanExtra(NONE_OPTION, false);
        if (!noneOption) {
            VideoOption.Builder builder =
                    new VideoOption.Builder();
            builder.setAutoPlayPolicy(            intent.getIntExtra(PLAY_NETWORK, 1));
            builder.setAutoPlayMuted(intent.getBooleanExtra(PLAY_MUTE, true));
            builder.setDetailPageMuted(intent.getBooleanExtra(DETAIL_PAGE_MUTED, false));
            option = builder.build();
        }
        return option;
    }
    private String getToken() {
        return RXmanager.activity.getIntent().getStringExtra("token");
    }
    private String getPosId() {
        // The placement id comes from the ad configuration in RXmanager rather than from the
        // intent.
        return RXmanager.newInstance().advertiseModel.getGgAndroidNativeID();
    }
    private ADSize getMyADSize() {
        // With both flags false, the requested size is simply the stored dp values; for example,
        // 320 by 180 gives ADSize(320, 180).
        int widht = isAdFullWidth ? ADSize.FULL_WIDTH : adWidth;
        int height = isAdAutoHeight ? ADSize.AUTO_HEIGHT : adHeight;
        return new ADSize(widht, height);
    }
    /**
     * 广告加载成功回调
     * <p>
     * 在adList中会返回广告数据（NativeExpressADView）
     *
     * @param adList 广告的对象。在返回广告后调用NativeExpressADView对象的render接口可进行渲染，直到收到{@link #onRenderSuccess(NativeExpressADView)}提示后，NativeExpressADView才可以正常展示。
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Expects a non-empty adList; an empty list would make the get(0) below throw.
        mLoadSuccess = true;

        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onADLoaded: " + adList.size());
        if (RXmanager.activity!=null) {
            Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        }
        // The dialog is shown before the ad view is attached, so the container may appear briefly
        // empty until the ad is added and rendered.
        DialogInsertDoubleFullNativeManager.getInstance().showNavtiveDialog( true);
        // Destroys the ad view from any earlier load before replacing it, so the SDK can release
        // that old view.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // The container may have been set to GONE by onADClosed, so it is made visible again
        // before reuse.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = adList.get(0);// 取出广告列表中返回的第一条广告数据
        // Passes the chosen ad to DemoBiddingC2SUtils.reportBiddingWinLoss on every load.
        reportBiddingResult(nativeExpressADView);// 如果是通过bidding获得的广告，需要上报竞胜的广告结果

        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        // getAdInfo can return null when the ad has no bound data, and the log then shows "null".
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onADLoaded, video info: " + getAdInfo(nativeExpressADView)
                + ", getAdNetWorkName: " + nativeExpressAD.getAdNetWorkName());
        // 2: 视频广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // Attaches the view before rendering. onRenderSuccess or onRenderFail then follows the
        // render call.
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            // 广告可见才会产生曝光，否则将无法产生收益。
            if (mIsLoadAndShow) {
                nativeExpressADView.render();
                mIsLoadAndShow = false;
            }
        }


    }
    /**
     * 广告加载失败回调
     *
     * @param adError 拉取广告错误信息
     */
    @Override
    public void onNoAD(AdError adError) {
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onNoAD: " + adError.getErrorMsg());
        // Marks the GDT load as failed and reports (false, false), but pays no fallback reward,
        // unlike onRenderFail.
        DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail=true;

        if (rxFullBack != null) {
            rxFullBack.callback(ConstantData.NATIVEGDT, false, false);
            rxFullBack = null;
        }
        callbackCloseNative(false);

    }
    /**
     * 广告渲染失败回调
     * <p>
     * 调用render方法后出现
     *
     * @param adView 对应的广告
     */
    @Override
    public void onRenderFail(NativeExpressADView adView) {
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onRenderFail");
        DialogInsertDoubleFullNativeManager.nativeFullGdtLoadFail=true;
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVEGDT, false, false);
                    rxFullBack = null;
                }
        callbackCloseNative(false);
        // A render failure pays the same zero-amount fallback reward as the gates in show().
        if (ConstantData.ISERRORCALLBACK) {
            if (RXmanager.newInstance().callback != null) {
                RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                RewardManager.reWardToinsertIsCall = false;
                RXmanager.newInstance().callback = null;
            }
        }
    }
    /**
     * 广告渲染成功回调
     * <p>
     * 调用render方法后出现，此时广告才可以被展示
     *
     * @param adView 对应的广告
     */
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        // Both timestamps are whole seconds since the epoch; for example, 1,700,000,123,456 ms
        // becomes 1,700,000,123.
        ConstantData.showTime = System.currentTimeMillis() / 1000;
        ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
        ConstantData.ISAUDIOINSERT = false;
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "nativeExpressADView");
    }
    /**
     * 广告曝光回调
     *
     * @param adView 对应的广告
     */
    @Override
    public void onADExposure(NativeExpressADView adView) {
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onADExposure");
    }
    /**
     * 广告点击回调
     *
     * @param adView 对应的广告
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onADClicked");

        // A click counts as finishing the ad: it fires the close callback, empties the container
        // and reports (true, true). The container's visibility is left unchanged.
        callbackCloseNative(true);
        close();
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVEGDT, true, true);
                    rxFullBack = null;
                }

    }
    /**
     * 触发应用退后台回调
     * <p>
     * 点击有可能触发应用退后台或打开内置浏览器（取决于广告的类型），这时广告容器会调用 <code>onLeftApplication</code> 方法
     *
     * @param adView 对应的广告
     */
    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }
    /**
     * 广告关闭回调
     *
     * @param adView 对应的广告
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onADClosed");
        // Same reporting as a click. The container is hidden only if it still holds a view, so
        // after a click has already emptied it, it keeps its visibility.
        callbackCloseNative(true);
        if (rxFullBack != null) {
            rxFullBack.callback(ConstantData.NATIVEGDT, true, true);
            rxFullBack = null;
        }
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }

    }
    private void reportBiddingResult(NativeExpressADView adView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(adView);
    }

    /**
     * Returns null when the ad has no bound data. The eCPM and extra-info log assumes
     * getExtraInfo() returns a map.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // The video player state is added only for NATIVE_VIDEO ads.
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }

            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "eCPMLevel = " + adData.getECPMLevel() + ", ECPM: "
                    + adData.getECPM() + ", videoDuration = " + adData.getVideoDuration()
                    + ", testExtraInfo:" + adData.getExtraInfo().get("mp") + ", request_id:"
                    + adData.getExtraInfo().get("request_id"));
            return infoBuilder.toString();
        }
        return null;
    }
    /**
     * Returns null for a null player, so callers can concatenate the result without a check.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" + "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    /**
     * Removes the ad view but keeps the container visible and keeps the current ad view reference.
     */
    public void close() {
        if(container!=null&&container.getChildCount()>0){
            container.removeAllViews();
        }
    }

    /**
     * Attached in onADLoaded only to video ads, so these callbacks fire for video content only.
     */
    private final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        /**
         * 视频初始化完毕
         */
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoInit: " + getVideoInfo(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        /**
         * 视频开始加载
         */
        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoLoading");
        }

        /**
         * 视频加载完成，该回调仅在调用preloadVideo后触发
         */
        @Override
        public void onVideoCached(NativeExpressADView adView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoCached");
            if (isPreloadVideo&&nativeExpressADView!=null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
                // 广告可见才会产生曝光，否则将无法产生收益。
                if (mIsLoadAndShow) {
                    nativeExpressADView.render();
                    mIsLoadAndShow = false;
                }
            }
        }

        /**
         * 视频加载就绪
         * */
        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoReady");
        }

        /**
         * 视频开始播放
         */
        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoStart: " + getVideoInfo(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        /**
         * 视频暂停
         */
        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoPause: " + getVideoInfo(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        /**
         * 视频播放结束
         */
        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoComplete: " + getVideoInfo(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        /**
         * 视频播放失败
         */
        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            // Video errors are only logged and do not report failure through the callback.
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoError");
        }

        /**
         * 视频广告页面打开，比如内置broswer广告落地页或内置视频广告落地页打开，该广告可能为普通图文广告，也可能为视频广告
         */
        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoPageOpen");
        }

        /**
         * 广告页面关闭
         */
        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeDoubleFullADUnified.class.getName(), "onVideoPageClose");
        }
    };
}
