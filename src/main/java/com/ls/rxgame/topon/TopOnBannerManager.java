/*
 * Shows one anythink banner at a time on a given activity, using the banner placement from
 * RXmanager's advertiseModel. show returns early with callback(true) when there is no ad model or
 * ManagerUtil.checkIsToponBanner() returns true. Otherwise close() first destroys and detaches the
 * previous banner, and a new one is created, added to the activity content and loaded. Each call
 * of callback in this class passes true, for a skipped show or a failed load.
 */
package com.ls.rxgame.topon;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxlog.MyLog;

public class TopOnBannerManager {
    private static final String TAG = TopOnBannerManager.class.getName();
    ATBannerView mBannerView;
    private static TopOnBannerManager instance;

    /**
     * Static and created on the first show from RXmanager.activity; while it is null,
     * parentLayputParams has not been built yet.
     */
    public static RelativeLayout mExpressContainer = null;
    FrameLayout.LayoutParams parentLayputParams = null;

    /**
     * Creates the shared manager on first call; later calls return the same object.
     */
    public static TopOnBannerManager getInstance() {
        if (instance == null) {
            instance = new TopOnBannerManager();
        }
        return instance;
    }

    public void show(final Activity activity, final rXGameCallBack.topOnBanner callback) {
        RXmanager rXmanager = RXmanager.newInstance();
        if (rXmanager.advertiseModel == null) {
            if (callback != null) {
                callback.callback(true);
            }
            return;
        }

        if (ManagerUtil.checkIsToponBanner()) {
            if (callback != null) {
                callback.callback(true);
            }
            return;
        }

        // Removes any earlier banner, so repeated show calls do not stack banners on screen.
        close();
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(rXmanager.advertiseModel.getTbanner());


        int width = ConstantData.CSJBANNERWIDTH;
        // The height keeps a fixed ratio to the width: a width of 600 gives 600 / 6.6666665 ≈
        // 90.0000002, truncated to 90.
        int height = (int) (width / 6.6666665F);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // Every new banner is added to the activity, in place of the one closed above. The
        // container itself is never attached.
        if (mExpressContainer == null) {
            mExpressContainer = new RelativeLayout(RXmanager.activity);
            parentLayputParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity combines the vertical and horizontal banner flags from ConstantData.
            parentLayputParams.gravity = ConstantData.LOCAL_V_BANNER | ConstantData.LOCAL_H_BANNER;
        }
        // Reuses the same WRAP_CONTENT parameters built on the first show for every banner added
        // afterwards.
        activity.addContentView(mBannerView, parentLayputParams);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d(TAG, "onBannerLoaded: ");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                MyLog.d(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                // Load failure is the only listener event that reaches the caller's callback.
                if (callback != null) {
                    callback.callback(true);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                MyLog.d(TAG, "onBannerClicked: ");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                MyLog.d(TAG, "onBannerShow: ");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                MyLog.d(TAG, "onBannerClose: ");
                // Removes the view but keeps the mBannerView reference; the next close() then
                // destroys it.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                MyLog.d(TAG, "onbannerautorefreshed: ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                MyLog.d(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });

        mBannerView.loadAd();


    }


    /**
     * Does nothing before the first show, because mBannerView is still null; otherwise the banner
     * is destroyed first and then taken out of its parent.
     */
    public void close() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }

    }


}
