/*
 * Loads one express banner through the openadsdk SDK, renders it and puts the rendered view into a
 * RelativeLayout laid over the current activity's content. threadShow is the entry point: it
 * stores the callback, stops early if a banner is already showing or ManagerUtil rules out
 * showing, builds the container if needed, then calls loadExpressAd. The load listener takes the
 * first ad, and bindAdListener attaches the interaction, dislike and download listeners before
 * render starts. A successful render places the view in the container. Load errors and render
 * failures report ConstantData.SHOEBANNERGDT through the stored callback. close, an ad click and a
 * dislike choice undo a show, and isShow gates repeated requests.
 */
package com.ls.rxgame.csj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.csj.dialog.DislikeDialog;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.List;

public class bannerExpress {
    /**
     * Static, so every instance shares one container. threadShow creates it, and close sets it to
     * null only when it held a view. loadExpressAd and the render listener dereference it without
     * checks, so threadShow must create it first.
     */
    public static RelativeLayout mExpressContainer;
    /**
     * Slot id read from the advertise model on each threadShow call.
     */
    String bannerID;
    /**
     * Set true on render success and on onAdShow, and false on close, dislike, load errors and
     * render failures. While it is true, threadShow reports back and requests nothing.
     */
    private boolean isShow = false;
    /**
     * Most recently loaded ad; each successful load replaces it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Created together with the container; its gravity combines the vertical and horizontal banner
     * constants.
     */
    FrameLayout.LayoutParams parentLayputParams = null;
    /**
     * Set by the latest threadShow call. The load-error and render-fail listeners read this field,
     * not the argument, so a newer call redirects reports from requests still in flight.
     */
    rXGameCallBack.rxBannerCallback  callback;
    /**
     * Latch so the download-in-progress log line prints once per instance; nothing in this class
     * resets it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Taken just before render() so both render listeners can log the elapsed time in
     * milliseconds.
     */
    private long startTime = 0;


    /**
     * showType is set before any check, so even the early returns leave BannerManager marked with
     * SHOEBANNERGDT.
     */
    public void threadShow(int local, rXGameCallBack.rxBannerCallback cal){
        BannerManager.newInstance().showType=ConstantData.SHOEBANNERGDT;
        AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
        this.callback=cal;

        // A banner is already up: cal is told immediately and no new request is made.
        if (isShow){
            if (cal!=null){
                cal.callback(ConstantData.SHOEBANNERGDT);
            }
            return;
        }
        // Returns before any container or SDK object is created, reporting through the stored
        // callback.
        if (ManagerUtil.checkIsCsjNotShowBanner()){
            if (this.callback!=null){
                this.callback.callback(ConstantData.SHOEBANNERGDT);
            }
            return;
        }
        // After close nulls the container, the next call builds a fresh one and adds it to the
        // activity again.
        if (mExpressContainer==null) {
            mExpressContainer = new RelativeLayout(RXmanager.activity);
            parentLayputParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentLayputParams.gravity = ConstantData.LOCAL_V_BANNER | ConstantData.LOCAL_H_BANNER;
            RXmanager.activity.addContentView(mExpressContainer, parentLayputParams);
        }

        // A new TTAdNative is created and permissions are requested on every call that gets this
        // far.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(RXmanager.activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(RXmanager.activity);
        bannerID = advertiseModel.getCbannerID();

        // The load is asynchronous; results arrive later in the listeners set up in loadExpressAd
        // and bindAdListener.
        loadExpressAd(bannerID,showADAction.BANNEREXPRESSTOP);
    }



    /**
     * threadShow only starts the load, so the Util call runs before any ad result arrives.
     */
    public  void  adShow(int local, rXGameCallBack.rxBannerCallback cal){
        threadShow(local,cal);
        Util.getLocalAndTelephonyManager(RXmanager.activity);
    }


    /**
     * isShow is always reset. Page counting ends and the container is taken off the activity and
     * dropped only when an ad view is attached; an empty container is kept.
     */
    public void    close(){
        isShow = false;
        if(mExpressContainer!=null && mExpressContainer.getChildCount() > 0) {
            // Page end is recorded only on this branch, pairing with the startPage call made in
            // onAdShow.
            if (ConstantData.isYmAutoCount){
                YmManager.newInstance().onPageEnd("csjbanner");
            }
            mExpressContainer.removeAllViews();
            // Detaching it lets the next threadShow add a new container without leaving this one
            // behind in the activity.
            if (mExpressContainer.getParent() != null) {
                ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
            }
            mExpressContainer=null;
        }
    }

    private void loadExpressAd(String codeId,int local) {

        // The old banner disappears as soon as a new request starts, so nothing is shown while
        // loading.
        mExpressContainer.removeAllViews();

        // These constants are passed as the accepted express view size in the slot below.
        float expressViewWidth = ConstantData.CSJBANNERWIDTH;
        float expressViewHeight = ConstantData.CSJBANNERHIGH;



        MyLog.d("bannerExpress loadExpressAd----codeId-----"+codeId);

        // Exactly one ad is asked for, which is why onNativeExpressAdLoad uses only the first
        // element.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MyLog.d("bannerExpress csjbanner  load error : " + code + ", " + message);
                // On error, isShow is cleared, any old view is removed and the caller is told.
                isShow = false;
                if (mExpressContainer != null && mExpressContainer.getChildCount() > 0) {
                    mExpressContainer.removeAllViews();
                }
                if (callback!=null){
                    callback.callback(ConstantData.SHOEBANNERGDT);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns silently: no callback fires and isShow keeps its
                // value.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Listeners are bound before render() so the render success or failure events are
                // received.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }


    /**
     * Attaches interaction callbacks, then the default dislike callback, then a download listener
     * for download-type ads only.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MyLog.d("csjbanner广告被点击");
                // A click runs close(), so isShow resets and, if a view was attached, the
                // container is removed from the activity.
                close();
            }

            @Override
            public void onAdShow(View view, int type) {
                MyLog.d("csjbanner广告展示");
                // Page counting under "csjbanner" starts here and ends in close when a view is
                // attached.
                isShow = true;
                if (ConstantData.isYmAutoCount){
                    YmManager.newInstance().startPage("csjbanner");
                }
                BannerManager.newInstance().showType=ConstantData.SHOEBANNERGDT;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Example: startTime 1000 and now 1350 logs 350.
                long time = System.currentTimeMillis() - startTime;
                MyLog.d("csjbanner  render fail:" + (time));
                isShow = false;

                if (callback!=null){
                    callback.callback(ConstantData.SHOEBANNERGDT);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                long time = System.currentTimeMillis() - startTime;
                MyLog.d("csjbanner  render suc:" + (time));
                isShow = true;
                // Clearing first keeps exactly one rendered view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                BannerManager.newInstance().showType=ConstantData.SHOEBANNERGDT;
            }
        });
        bindDislike(ad, false);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                MyLog.d("csjbanner  点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    MyLog.d("csjbanner  下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d("csjbanner  下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d("csjbanner下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MyLog.d("csjbanner安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MyLog.d("csjbanner点击安装");
            }
        });

    }

    /**
     * With customStyle true, a DislikeDialog built from the ad's filter words is used; with false,
     * the SDK's own dislike flow is used. This class always passes false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without any filter words there is nothing to offer, so no dialog is set.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(RXmanager.activity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    MyLog.d("点击 " + filterWord.getName());
                    // Only the view goes; isShow and the container are left as they are.
                    mExpressContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    MyLog.d("点击了为什么看到此广告");
                }
            });
            // Returning here keeps the default dislike callback from also being registered.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        ad.setDislikeCallback(RXmanager.activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                MyLog.d("点击 " + value);
                // Only the view is removed and isShow cleared; the container stays for the next show.
                isShow = false;
                mExpressContainer.removeAllViews();
                // enforce marks a removal the SDK forced; it is only logged, and the same cleanup
                // as above has already run.
                if (enforce) {
                    MyLog.d("模版Banner 穿山甲sdk强制将view关闭了");
                }
            }

            @Override
            public void onCancel() {
                MyLog.d("点击取消 ");
            }
        });
    }




}
