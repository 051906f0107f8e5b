/*
 * Shows one native express ad from the ad SDK inside a caller-supplied FrameLayout and reports the
 * outcome through a rXNativeFullCallback. show() first runs three gate checks; any that matches
 * marks the load as failed in DialogInsertDoubleFullNativeManager, completes the pending RXmanager
 * props callback when ConstantData.ISERRORCALLBACK is set, and reports to rxFullBack before
 * returning. Otherwise loading is posted to the UI thread of RXmanager.activity, the first loaded
 * ad is rendered, and the rendered view replaces the container's children. Each outcome path
 * clears rxFullBack after calling it, so later events from the same show call skip it.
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

public class CsjDoubleFullNativeExpress {
    private static CsjDoubleFullNativeExpress instance;

    /**
     * Lazily creates the shared instance on first call; every caller then shares rxFullBack, mTTAd
     * and the container, so a new show replaces the previous caller's callback.
     */
    public static CsjDoubleFullNativeExpress getInstance() {
        if (instance == null) {
            instance = new CsjDoubleFullNativeExpress();
        }
        return instance;
    }

    private TTAdNative mTTAdNative;
    /**
     * Set just before render() so onRenderFail can log how many milliseconds rendering took.
     */
    private long startTime = 0;
    /**
     * Once true it stays true for the life of the instance, so the download-active message is
     * logged once across all ads.
     */
    private boolean mHasShowDownloadActive = false;
    private rXGameCallBack.rXNativeFullCallback rxFullBack;
    /**
     * Read only in onError, where it is called with ConstantData.NATIVEGDT; it is package-private
     * and not assigned in this class.
     */
    rXGameCallBack.rxNativeCallback callback;
    private TTNativeExpressAd mTTAd;
    /**
     * Container of the latest load; the SDK listeners and close() act on this field, so a later
     * load redirects them to the new container.
     */
    private FrameLayout mExpressContainer;

    /**
     * 显示广告
     *
     * @param mExpressContainer 父布局
     * @param width             广告宽
     * @param height            广告高
     */
    public void show(FrameLayout mExpressContainer, float width, float height, rXGameCallBack.rXNativeFullCallback rxFullBack) {
        // Stored first so every early-return branch below can report through it.
        this.rxFullBack = rxFullBack;

        // When getAd_i() is "0" nothing loads and the caller gets (NATIVECSJ, true, true) at once;
        // callbackNativeClose(false) does nothing, as it acts only on true.
        if ( RXmanager.newInstance().advertiseModel.getAd_i().equals("0") ) {
            DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    // Completes the pending props request with 0 and true, then clears it and
                    // reWardToinsertIsCall so it cannot fire a second time.
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            callbackNativeClose(false);
            if (rxFullBack != null) {
                rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                this.rxFullBack = null;
            }
            return;
        }

        // Same fallback as the branch above, taken when Util.isProvienceNotshow() is true.
        if (Util.isProvienceNotshow()) {
            callbackNativeClose(false);
            DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            if (rxFullBack != null) {
                rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                this.rxFullBack = null;
            }
            return;
        }

        // Same fallback again when either check reports that insert ads should not show.
        if (Util.isDevelopArea() || ManagerUtil.checkCsjIsNotShowInsert()) {
            callbackNativeClose(false);
            DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;
            if (ConstantData.ISERRORCALLBACK) {
                if (RXmanager.newInstance().callback != null) {
                    RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus, "reward", 0, true);
                    RewardManager.reWardToinsertIsCall = false;
                    RXmanager.newInstance().callback = null;
                }
            }
            if (rxFullBack != null) {
                rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                this.rxFullBack = null;
            }
            return;

        }

        // 宽高不超过30时交给广告自适应
        if (width <= 30.0f) {
            width = 0;
        }

        if (height <= 30.0f) {
            height = 0;
        }

        final float finalWidth = width;
        final float finalHeight = height;
        // Loading touches views, so it is posted to the UI thread; if RXmanager.activity is null
        // nothing loads and rxFullBack is never called.
        if (RXmanager.activity != null) {
            RXmanager.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadExpressAd(mExpressContainer, finalWidth, finalHeight);
                }
            });
        }
    }

    /**
     * 点击关闭时通知外部的关闭回调
     */
    private void callbackNativeClose(boolean isClick) {
        // Only user actions (click, dislike cancel) pass true; every false call is a no-op, so
        // failure paths leave RXmanager.rxNativeCloseCallback in place.
        if (isClick) {
            if (RXmanager.rxNativeCloseCallback != null) {
                RXmanager.rxNativeCloseCallback.callback();
                // Cleared after one call so a later click cannot fire it again.
                RXmanager.rxNativeCloseCallback = null;
            }
        }
    }

    private void loadExpressAd(FrameLayout frameLayout, float width, final float height) {
        this.mExpressContainer = frameLayout;
        // A fresh TTAdNative is created on every load, bound to the current RXmanager.activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(RXmanager.activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(RXmanager.activity);

        // Clears any earlier ad view before the request so old content does not remain during
        // loading.
        frameLayout.removeAllViews();


        // A width or height of 0 here comes from the 30-or-less rule in show().
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RXmanager.newInstance().advertiseModel.getCcAndroidNativeID()) //广告位id
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();
        //请求模板广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "load error : " + code + ", " + message);
                DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;
                frameLayout.removeAllViews();

                // Failures during loading report (NATIVECSJ, false, false), unlike the gate checks
                // in show(), which report (NATIVECSJ, true, true).
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVECSJ, false, false);
                    rxFullBack = null;
                }

                // Hands over to a NATIVEGDT request only when a callback is registered and the
                // dialog manager holds no nativeModel; otherwise the no-op close path runs.
                if (callback != null && DialogInsertDoubleFullNativeManager.getInstance().nativeModel == null) {
                    callback.callback(ConstantData.NATIVEGDT);
                    callback = null;
                } else {
                    callbackNativeClose(false);
                }

                // Same props completion as in the gate checks of show().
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
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "lonNativeExpressAdLoad: ");

                if (RXmanager.activity != null) {
                    Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
                }
                // Runs before the empty-list check, so an empty result shows the dialog and then
                // reports a load failure, as onError does.
                DialogInsertDoubleFullNativeManager.getInstance().showNavtiveDialog(true);
                // Unlike onError, this path neither calls callback nor completes the pending props
                // request.
                if (ads == null || ads.size() == 0) {
                    DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;
                    if (rxFullBack != null) {
                        rxFullBack.callback(ConstantData.NATIVECSJ, false, false);
                        rxFullBack = null;
                    }
                    return;
                }
                // Only the first ad is used, matching the ad count of 1; keeping it in mTTAd lets
                // onDestroy release it later.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The outcome of render() arrives through the listener bound just above, in
                // onRenderSuccess or onRenderFail.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "广告被点击 ");
                // A click removes the ad at once and counts as a user close, so the close callback
                // fires as well as rxFullBack.
                mExpressContainer.removeAllViews();
                callbackNativeClose(true);
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                    rxFullBack = null;
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                // Clears ISAUDIOINSERT and records the show time in seconds in two ConstantData
                // fields.
                ConstantData.ISAUDIOINSERT = false;
                ConstantData.showTime = System.currentTimeMillis() / 1000;
                ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "广告展示 ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "render fail:" + (System.currentTimeMillis() - startTime));

                // Reports (NATIVECSJ, true, false) and leaves the container's contents as they
                // are.
                DialogInsertDoubleFullNativeManager.nativeFullCsjLoadFail = true;

                callbackNativeClose(false);
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVECSJ, true, false);
                    rxFullBack = null;
                }

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "渲染成功 ");
                // Clearing first means repeated renders never stack views in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //可选，下载类广告的下载回调
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get the download listener; other ads stop here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击开始下载 ");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs the active state once; the flag is shared by the instance, so later ads
                // skip this message.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "下载中，点击暂停 ");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "下载暂停，点击继续 ");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击安装");
            }
        });
    }

    /**
     * bindAdListener passes false, so only the default SDK dislike popup below is wired; the
     * custom branch needs a DislikeDialog and filter words.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式

            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without filter words there is nothing to list, so no custom dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(RXmanager.activity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();


                    if (rxFullBack != null) {
                        rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                        rxFullBack = null;
                    }
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击了为什么看到此广告");

                    if (rxFullBack != null) {
                        rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                        rxFullBack = null;
                    }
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
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a reason removes the ad and reports (NATIVECSJ, true, true) but does
                // not fire the close callback, unlike onCancel.
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                    rxFullBack = null;
                }
                if (enforce) {
                    MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "NativeExpressActivity 模版信息流 sdk强制移除View  ");
                }
            }

            @Override
            public void onCancel() {
                MyLog.d(CsjDoubleFullNativeExpress.class.getName(), "点击取消");
                // Cancelling the popup is treated as a user close, so the close callback fires as
                // well as rxFullBack.
                callbackNativeClose(true);
                if (rxFullBack != null) {
                    rxFullBack.callback(ConstantData.NATIVECSJ, true, true);
                    rxFullBack = null;
                }
            }
        });
    }


    /**
     * 关闭广告 - 对外使用
     */
    public void close() {
        // Acts only when an ad view is attached; with an empty container mTTAd is not destroyed
        // here and waits for a direct onDestroy call.
        if (mExpressContainer != null && mExpressContainer.getChildCount() > 0) {
            mExpressContainer.removeAllViews();
            onDestroy();
        }
    }

    public void onDestroy() {
        // Releases the last loaded SDK ad; the mTTAd reference itself is kept.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
