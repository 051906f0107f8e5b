/*
 * Places a refreshing banner ad, built from the SDK's UnifiedBannerView, in a container added over
 * the current activity. When this banner is not used, it falls back through the rxBannerCallback
 * with ConstantData.SHOEBANNERCSJ. initBanner checks for a banner already showing, the gdt_b
 * switch and the develop area. It then swaps in a new container on the UI thread and loads a new
 * view from getBanner. The static listener keeps isShow in step with the ad's receive, failure and
 * close events, and a click removes the banner through close.
 */
package com.ls.rxgame.gdt;

import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.BannerManager;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.YmManager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerActivity {
    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();

    public void initBanner(rXGameCallBack.rxBannerCallback cal) {

        callback = cal;
        // Set before any check, so BannerManager's showType is SHOEBANNERCSJ on every path.
        BannerManager.newInstance().showType = ConstantData.SHOEBANNERCSJ;

        Util.getLocalAndTelephonyManager(RXmanager.activity);

        // A banner already received counts as shown, so the callback is answered and no new load
        // starts.
        if (isShow) {

            if (callback != null) {
                callback.callback(ConstantData.SHOEBANNERCSJ);
            }
            return;
        }

        // A gdt_b value of "0" switches this banner off and is answered the same way.
        if (RXmanager.newInstance().advertiseModel.getGdt_b().equals("0")) {
            if (callback != null) {
                callback.callback(ConstantData.SHOEBANNERCSJ);
            }
            return;
        }
        if (Util.isDevelopArea()) {
            if (callback != null) {
                callback.callback(ConstantData.SHOEBANNERCSJ);
            }
            return;
        }

        RXmanager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A new container is added to the activity content view each time, in place of
                // the previous one. Its gravity comes from the banner position constants.
                if (bannerContainer != null && bannerContainer.getParent() != null) {
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                }
                bannerContainer = new RelativeLayout(RXmanager.activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = ConstantData.LOCAL_V_BANNER | ConstantData.LOCAL_H_BANNER;

                RXmanager.activity.addContentView(bannerContainer, layoutParams);

                // getBanner adds its view to bannerContainer, so it runs only after the new
                // container is attached.
                getBanner().loadAD();
            }
        });

    }

    /**
     * isShow is cleared even when nothing is removed. The container is taken off the activity and
     * dropped only if it held a view, so initBanner must run before the next getBanner.
     */
    public static void close() {
        isShow = false;
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
            // Pairs with startPage in onADReceive, which runs only while isYmAutoCount is set.
            if (ConstantData.isYmAutoCount) {
                YmManager.newInstance().onPageEnd("gdtbanner");
            }
            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            bannerContainer = null;
        }
    }

    /**
     * Stored by initBanner and called from onNoAD as well as from the early returns. It is never
     * cleared, so each failed load calls it again.
     */
    static rXGameCallBack.rxBannerCallback callback;

    private static RelativeLayout bannerContainer;
    public static UnifiedBannerView bv;
    /**
     * True from onADReceive until onNoAD, onADClosed or close. initBanner skips loading while it
     * is set.
     */
    private static boolean isShow = false;
    public static String posId;

    static UnifiedBannerADListener bannerCallback = new UnifiedBannerADListener() {

        /**
         * 广告加载失败的回调
         */
        @Override
        public void onNoAD(AdError e) {
            isShow = false;
            MyLog.d("UnifiedBannerActivity onNoAD: " + e.getErrorMsg());

            if (callback != null) {
                callback.callback(ConstantData.SHOEBANNERCSJ);
            }
        }

        /**
         * 广告加载成功时调用
         */
        @Override
        public void onADReceive() {
            MyLog.d("UnifiedBannerActivity onADReceive: ");
            isShow = true;
            if (ConstantData.isYmAutoCount) {
                YmManager.newInstance().startPage("gdtbanner");
            }
        }

        /**
         * 广告曝光时调用
         */
        @Override
        public void onADExposure() {
            MyLog.d("UnifiedBannerActivity onADExposure: ");
        }

        /**
         * 广告关闭时调用
         */
        @Override
        public void onADClosed() {
            // Stores the close time in seconds and ends the gdtbanner page count started in
            // onADReceive.
            isShow = false;
            MyLog.d("UnifiedBannerActivity onADClosed: ");
            ConstantData.showBannerTime = System.currentTimeMillis() / 1000;
            if (ConstantData.isYmAutoCount) {
                YmManager.newInstance().onPageEnd("gdtbanner");
            }
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onADClicked() {
            MyLog.d("UnifiedBannerActivity onADClicked: ");
            // A click removes the banner at once through close.
            close();
        }

        /**
         * 广告点击离开应用时调用
         */
        @Override
        public void onADLeftApplication() {
            MyLog.d("UnifiedBannerActivity onADLeftApplication: ");
        }
    };

    /**
     * Loads a new banner into the existing container on the calling thread, without the checks in
     * initBanner.
     */
    public void adShow(RXmanager rxManager) {
        doRefreshBanner();
    }

    private void doRefreshBanner() {
        UnifiedBannerView banner = getBanner();

        banner.loadAD();
    }

    /**
     * Destroys and detaches any previous view, then creates one with the current gbannerID and a
     * refresh value of 30. The view is added to bannerContainer, which must be non-null.
     */
    private static UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }

        posId = RXmanager.newInstance().advertiseModel.getGbannerID();

        bv = new UnifiedBannerView(RXmanager.activity, posId, bannerCallback);

        bv.setRefresh(30);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private static FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        RXmanager.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The size is ConstantData.GDTBANNERWIDTH by GDTBANNERHIGH.
        return new FrameLayout.LayoutParams(ConstantData.GDTBANNERWIDTH, ConstantData.GDTBANNERHIGH);
    }

}
