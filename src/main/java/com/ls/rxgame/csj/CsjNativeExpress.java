/*
 * Loads a single native express ad through the ad SDK into a FrameLayout the caller supplies, and
 * keeps it there until it is clicked, dismissed or closed. show first runs a display gate and
 * replaces sizes of 30 or less. loadExpressAd then requests one ad; on load it destroys the
 * previous ad, binds listeners and calls render, and onRenderSuccess puts the rendered view into
 * the container. The singleton keeps the container, the current ad and the load-failure callback
 * from one call to the next. A click or a dislike-cancel fires RXmanager.rxNativeCloseCallback
 * once and then clears it.
 */
package com.ls.rxgame.csj;

import android.view.View;
import android.widget.FrameLayout;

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
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.DialogInsertDoubleFullNativeManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RewardManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.List;

public class CsjNativeExpress {

    /**
     * Created on the first getInstance call and reused after that, so the container, ad and
     * callback carry over from one show to the next.
     */
    private static CsjNativeExpress instance;
    /**
     * Receives NATIVEGDT when loading fails, then is set to null, so each registration reports at
     * most one failure.
     */
    rXGameCallBack.rxNativeCallback callback;
    private TTAdNative mTTAdNative;
    private FrameLayout mExpressContainer;
    /**
     * The ad loaded most recently; onDestroy destroys it, and onDestroy also runs before a newly
     * loaded ad takes its place.
     */
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;
    /**
     * Set on the first download-progress event and never reset in this class, so the log below
     * appears once for the singleton's whole lifetime.
     */
    private boolean mHasShowDownloadActive = false;
    public static CsjNativeExpress getInstance() {
        if (instance == null){
            instance = new CsjNativeExpress();
        }
        return instance;
    }

    /**
     * For example, show(c, 20, 300, null) requests a 400 by 300 ad and keeps whatever callback an
     * earlier call stored.
     */
    public void show(FrameLayout mExpressContainer,float width,float height , rXGameCallBack.rxNativeCallback callback) {
        // When the gate refuses, no ad is requested; a pending reward callback is settled instead.
        if (ManagerUtil.checkCsjNativeIsNotShow()) {
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    // Settles the pending reward with the "reward" tag and 0, then clears the
                    // callback and the reward flag so it cannot be paid twice.
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            // Passing false fires no close callback, so this is in effect just the exit before the
            // return.
            callbackNativeClose(false);
            return;
        }
        // A null argument keeps the callback stored earlier rather than clearing it.
        if (callback != null) {
            this.callback = callback;
        }
        // sizes of 30 or less fall back to 400
        if (width <= 30){
            width = 400;
        }
        if (height <= 30){
            height = 400;
        }
        loadExpressAd(mExpressContainer,width,height);
    }

    /**
     * Only a true argument fires the shared close callback, which is then set to null, so a second
     * click or cancel does nothing.
     */
    private void callbackNativeClose(boolean isClick){
        if (isClick){
            if (RXmanager.rxNativeCloseCallback != null){
                RXmanager.rxNativeCloseCallback.callback();
                RXmanager.rxNativeCloseCallback = null;
            }
        }
    }

    /**
     * Stores the container for the later listeners and builds a fresh ad-native object from the
     * current activity on every load. It clears the container before the request, so no old ad
     * stays on screen while the new one loads.
     */
    private void loadExpressAd(FrameLayout mExpressContainer,float width,float height) {
        this.mExpressContainer = mExpressContainer;

        mTTAdNative = TTAdManagerHolder.get().createAdNative(RXmanager.activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(RXmanager.activity);

        mExpressContainer.removeAllViews();

        // Asks for exactly one ad for the configured native code id, at the accepted width and
        // height given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RXmanager.newInstance().advertiseModel.getCcAndroidNativeID())
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Inside this listener, mExpressContainer is the method parameter captured at
                // request time, not the field that a later show may replace.
                MyLog.d(CsjNativeExpress.class.getName(),"load error : " + code + ", " + msg);
                mExpressContainer.removeAllViews();
                if (callback!=null){
                    callback.callback(ConstantData.NATIVEGDT);
                    callback =null;
                }else {
                    callbackNativeClose(false);
                }
                // A load failure also settles a pending reward callback, the same way show does
                // when the gate refuses.
                if (ConstantData.ISERRORCALLBACK) {
                    if (RXmanager.newInstance().callback != null) {
                        RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                        RewardManager.reWardToinsertIsCall = false;
                        RXmanager.newInstance().callback = null;
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                boolean isPortrait = false;
                // Without an activity, isPortrait stays false.
                if (RXmanager.activity != null){
                    isPortrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
                }
                // This runs before the empty check, so the dialog manager is called even when no
                // ad arrived.
                DialogInsertDoubleFullNativeManager.getInstance().showNavtiveDialog(isPortrait);
                // An empty or null result returns here without calling the load-failure callback.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // The slot asks for one ad, so only the first is kept. Its listeners must be bound
                // before render is called. The previous ad is destroyed before it is replaced.
                onDestroy();
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();

            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MyLog.d(CsjNativeExpress.class.getName(),"广告被点击 ");
                // A click removes the ad view and fires the close callback.
                mExpressContainer.removeAllViews();
                callbackNativeClose(true);
            }

            @Override
            public void onAdShow(View view, int type) {
                // Both times are stored in whole seconds; for example, 12345 ms becomes 12.
                ConstantData.ISAUDIOINSERT = false;
                ConstantData.showTime = System.currentTimeMillis()/1000;
                ConstantData.showDialogNavTime = System.currentTimeMillis()/1000;
                MyLog.d(CsjNativeExpress.class.getName(),"广告展示 ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the milliseconds from the render call to the failure, measured from the
                // startTime set just before render.
                MyLog.d(CsjNativeExpress.class.getName(),"render fail:" + (System.currentTimeMillis() - startTime));
                // With false, nothing is notified and the stored callback stays in place.
                callbackNativeClose(false);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MyLog.d(CsjNativeExpress.class.getName(),"渲染成功 ");
                // Clearing the container first keeps at most one ad view in it.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //判断是否是下载类型广告，再决定是否设置下载回调
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Dislike uses the default template style. Download progress is tracked only for ads
            // whose interaction type is download; all other ads return here.
            return;
        }
        //设置下载状态回调, 用于可以在按钮上显示下载中或下载结果状态
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                MyLog.d(CsjNativeExpress.class.getName(),"点击开始下载 ");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    MyLog.d(CsjNativeExpress.class.getName(),"下载中，点击暂停 ");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d(CsjNativeExpress.class.getName(),"下载暂停，点击继续 ");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d(CsjNativeExpress.class.getName(),"下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MyLog.d(CsjNativeExpress.class.getName(),"安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MyLog.d(CsjNativeExpress.class.getName(),"点击安装");
            }
        });
    }

    /**
     * This class always passes false, so only the default dislike-callback branch runs.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog needs at least one filter word; otherwise no dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(RXmanager.activity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    MyLog.d(CsjNativeExpress.class.getName(),"点击 " + filterWord.getName());
                    mExpressContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    MyLog.d(CsjNativeExpress.class.getName(),"点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(RXmanager.activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value,boolean enforce) {
                MyLog.d(CsjNativeExpress.class.getName(),"点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                // The enforce flag is only logged; the container is cleared in either case.
                if (enforce) {
                    MyLog.d(CsjNativeExpress.class.getName(),"NativeExpressActivity 模版信息流 sdk强制移除View  ");
                }
            }

            @Override
            public void onCancel() {
                MyLog.d(CsjNativeExpress.class.getName(),"点击取消");
                // Cancelling the dislike menu fires the close callback, while picking a reason
                // only removes the view.
                callbackNativeClose(true);
            }
        });
    }

    /**
     * Works before any load: a null container is skipped, and onDestroy checks mTTAd itself.
     */
    public void close(){
        // The container is cleared when it still holds a view; the ad is destroyed either way.
        if (mExpressContainer != null && mExpressContainer.getChildCount()>0){
            mExpressContainer.removeAllViews();
        }
        onDestroy();
    }

    /**
     * Destroys the current ad but keeps the reference; the next successful load replaces it.
     */
    public void onDestroy(){
        if (mTTAd != null){
            mTTAd.destroy();
        }
    }
}
