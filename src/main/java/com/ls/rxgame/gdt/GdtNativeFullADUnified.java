/*
 * Loads one native express ad into a caller-supplied container, then renders it and reports back
 * through the game's callbacks. show() applies three gates and then calls refreshAd(), which
 * builds the loader from intent extras and the configured position id and requests a single ad.
 * The SDK then calls the listener methods on this object: onADLoaded() attaches and renders the
 * view, and the click, close, render-failure and no-ad handlers clear the container or notify
 * RXmanager's static and instance callbacks. The container, the current ad view and the load flags
 * live in fields shared across these callbacks, so refreshAd() must run before any of them.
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

/**
 * The class is its own SDK listener, so every load started in refreshAd() reports back to these
 * overrides and works on the same fields.
 */
public class GdtNativeFullADUnified implements NativeExpressAD.NativeExpressADListener {

    /**
     * Lazily created shared instance. The public constructor still allows separate instances that
     * share none of this state.
     */
    private static GdtNativeFullADUnified instance=null;
    /**
     * Set on each refreshAd(). The load and close callbacks add to, clear or hide this view group.
     */
    private ViewGroup container;
    /**
     * The ad view currently held. onADLoaded() destroys it before replacing it with a new one.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    /**
     * Set true per refresh and cleared after the first render(), so a view is rendered at most
     * once per load.
     */
    private boolean mIsLoadAndShow;
    private int adWidth;
    private int adHeight;
    private boolean isAdAutoHeight;
    private boolean isPreloadVideo;
    private boolean mLoadSuccess;
    private boolean isAdFullWidth;

    /**
     * Keeps its last non-null value. show() never overwrites it with null.
     */
    rXGameCallBack.rxNativeCallback callback;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GdtNativeFullADUnified getInstance() {
        if(instance==null){
            instance=new GdtNativeFullADUnified();
        }
        return instance;
    }
    public GdtNativeFullADUnified() {
    }

    /**
     * The float sizes are truncated to int before loading, e.g. 320.7 x 180.9 becomes 320 x 180.
     */
    public void show(ViewGroup parentView, float width, float height,rXGameCallBack.rxNativeCallback callback) {

        // A null argument keeps any callback stored by an earlier show().
        if(null!=callback){
            this.callback=callback;
        }
        // This gate and the next two each end early without loading. When ISERRORCALLBACK is set,
        // they invoke the pending RXmanager callback once with a "reward" props call, clear the
        // reward flag and null the callback so it cannot fire twice.
        if(RXmanager.newInstance().advertiseModel.getGdt_i().equals("0")){
            callbackCloseNative(false);
            if(ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall=false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }

        if(Util.isProvienceNotshow()){
            callbackCloseNative(false);
            if(ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall=false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }

        if(Util.isDevelopArea()){
            callbackCloseNative(false);
            if(ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall=false;
                    RXmanager.newInstance().callback = null;
                }
            }
            return;
        }
        refreshAd(parentView, (int) width, (int) height);

    }

    /**
     * Acts only when isClick is true: it fires the static close callback and then nulls it, so the
     * callback runs at most once. Calls with false have no effect.
     */
    private void callbackCloseNative(boolean isClick){
        if(isClick){
            if(RXmanager.rxNativeCloseCallback!=null){
                RXmanager.rxNativeCloseCallback.callback();
                RXmanager.rxNativeCloseCallback=null;
            }
        }
    }

    /**
     * Resets the load flags and stores the container and size before anything else, because
     * getMyADSize() and the SDK callbacks read these fields.
     */
    private void refreshAd(ViewGroup container, int adWidth, int adHeight) {
        mLoadSuccess = false;
        isPreloadVideo = false;
        mIsLoadAndShow = true;
        this.container=container;
        try {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
           String  token = getToken();
           MyLog.d(GdtNativeFullADUnified.class.getName(),"refreshAd: BiddingToken "+token);
           // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats
           // null and "" alike. Either way the constructor without a token is used.
           if(!TextUtils.isEmpty(token)){
               nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this,
                       token); // 传入Token
           }else {
               nativeExpressAD = new NativeExpressAD(RXmanager.activity, getMyADSize(), getPosId(), this);
           }

            VideoOption option = getVideoOption(RXmanager.activity.getIntent());
            // A null option means no intent or the none-option flag, and the SDK keeps its own
            // video settings.
            if (option != null) {
                nativeExpressAD.setVideoOption(option);
            }
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration()); // 最小视频时长
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration()); // 最大视频时长
            // 拉取广告
            nativeExpressAD.loadAD(1, getLoadAdParams("native_express"));
        } catch (NumberFormatException e) {
                MyLog.d(GdtNativeFullADUnified.class.getName(), "ad size invalid.");
            callbackCloseNative(false);
        }
    }

    /**
     * Wraps the given value under the single key "custom_key" as the request's developer extras.
     */
    static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("custom_key", value);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(map);
        return params;
    }

    /**
     * 视频播放策略，参考{@link VideoOption} Intent参数解析
     */
    public static final String NONE_OPTION="none_option";
    /**
     * 指定允许播放/下载视频的网络条件
     */
    public static final String PLAY_NETWORK="network";

    /**
     * 指定视频播放进入详情页是否静音
     */
    public static final String DETAIL_PAGE_MUTED="detail_page_muted";


    /**
     * 指定视频自动播放是否静音
     */
    public static final String PLAY_MUTE="mute";

    /**
     * Intent extra keys read as ints. An absent key yields 0 for both the minimum and maximum
     * duration.
     */
    public static final String MIN_VIDEO_DURATION="minVideoDuration";
    public static final String MAX_VIDEO_DURATION="maxVideoDuration";

    private int getMinVideoDuration() {
        return  RXmanager.activity.getIntent().getIntExtra(MIN_VIDEO_DURATION, 0);
    }

    private int getMaxVideoDuration() {
        return  RXmanager.activity.getIntent().getIntExtra(MAX_VIDEO_DURATION, 0);
    }

    /**
     * Returns null for a null intent or when NONE_OPTION is true. Otherwise missing extras default
     * to network policy 1, muted autoplay and an unmuted detail page.
     */
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        VideoOption option = null;
        boolean noneOption = intent.getBooleanExtra(NONE_OPTION, false);
        if (!noneOption) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(intent.getIntExtra(PLAY_NETWORK, 1));
            builder.setAutoPlayMuted(intent.getBooleanExtra(PLAY_MUTE, true));
            builder.setDetailPageMuted(intent.getBooleanExtra(DETAIL_PAGE_MUTED, false));
            option = builder.build();
        }
        return option;
    }

    private String getPosId() {
        return RXmanager.newInstance().advertiseModel.getGgAndroidNativeID();
    }
    /**
     * When both flags are false, the stored size is used as is, e.g. adWidth 320 and adHeight 180
     * give ADSize(320, 180). Otherwise the SDK's full-width or auto-height markers replace the
     * matching dimension.
     */
    private ADSize getMyADSize() {
        int adWidthDp = isAdFullWidth ? ADSize.FULL_WIDTH : adWidth;
        int adHeightDp = isAdAutoHeight ? ADSize.AUTO_HEIGHT : adHeight;
        return new ADSize(adWidthDp, adHeightDp);
    }

    /**
     * 指定bidding token
     */
    private String getToken(){
        // Read from the launching activity's intent on each refresh, so a token supplied after
        // launch is not seen.
        return RXmanager.activity.getIntent().getStringExtra("token");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        mLoadSuccess = true;
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onADLoaded: " + ads.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = ads.get(0);
        // Bidding is reported as soon as the view is chosen, before it is attached or rendered.
        reportBiddingResult(nativeExpressADView); // 上报竞胜状态
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onADLoaded, video info: " + getAdInfo(nativeExpressADView) + ", getAdNetWorkName: "+nativeExpressAD.getAdNetWorkName());
        // Only video ads get the media listener. For any other type the preload flag is forced
        // off, so the view is attached and rendered right away below.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // When preloading, attaching is deferred to onVideoCached() in the media listener.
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
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onRenderFail");
        if(callback!=null){
            callback.callback(ConstantData.NATIVECSJ);
        }else {
            callbackCloseNative(false);
            if(ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall=false;
                    RXmanager.newInstance().callback = null;
                }
            }
        }

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Both show timestamps are kept in whole seconds since the epoch, e.g. 1,700,000,000,123
        // ms is stored as 1,700,000,000.
        ConstantData.showTime=System.currentTimeMillis()/1000;
        ConstantData.showDialogNavTime=System.currentTimeMillis()/1000;
        ConstantData.ISAUDIOINSERT=false;
        MyLog.d(GdtNativeFullADUnified.class.getName(),"nativeExpressADView");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onADClicked");
        callbackCloseNative(true);
        close();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        MyLog.d(GdtNativeFullADUnified.class.getName(), "onADClosed");
        callbackCloseNative(true);
        // 当广告模板中的关闭按钮被点击时，广告将不再展示。提供途径给开发者在父视图中移除广告
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onNoAD(AdError adError) {
        if(callback!=null){
            callback.callback(ConstantData.NATIVECSJ);
        }
        callbackCloseNative(false);

    }
    /**
     * 向优量汇上报Bidding结果
     * @param adData
     */
    private void reportBiddingResult(NativeExpressADView adData) {
       // Delegates the win/loss report for the loaded view to the shared bidding helper.
       DemoBiddingC2SUtils.reportBiddingWinLoss(adData);
    }
    /**
     * Video lifecycle events are logged. Only onVideoCached() changes state, finishing a deferred
     * preload.
     */
    private final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoCached");
            // Works on the held nativeExpressADView field rather than the adView argument. It
            // clears the container, attaches the view and renders it once, like the non-preload
            // branch in onADLoaded().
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
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoError");

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoPageOpen");

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            MyLog.d(GdtNativeFullADUnified.class.getName(),"onVideoPageClose");

        }
    };
    /**
     * Returns null when the view has no bound data. Otherwise it builds
     * "title:...,desc:...,patternType:..." with video details appended for video ads, and logs the
     * eCPM and extra-info values separately.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            MyLog.d(GdtNativeFullADUnified.class.getName(),"eCPMLevel = " + adData.getECPMLevel()
                    + ", ECPM: " + adData.getECPM()
                    + ", videoDuration = " + adData.getVideoDuration()
                    + ", testExtraInfo:" + adData.getExtraInfo().get("mp")
                    + ", request_id:" + adData.getExtraInfo().get("request_id"));
            return infoBuilder.toString();
        }
        return null;
    }
    /**
     * Formats the player as "{state:S,duration:D,position:P}", or returns null when there is no
     * player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{"
                    + "state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition()
                    + "}";
        }
        return null;
    }
    /**
     * Only removes the attached views. The container's visibility and the held ad view are left as
     * they are, so a later refreshAd() can reuse the same container.
     */
    public void close() {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }
}
