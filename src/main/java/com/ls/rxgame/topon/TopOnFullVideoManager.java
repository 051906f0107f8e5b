/*
 * Runs one full-screen interstitial request from choosing a unit to closing the ad. show drops the
 * held ATInterstitial and calls loadAd, which builds a new one with a listener and starts loading.
 * Display is started from the load callback, not by the caller. The caller's topOnInsert callback
 * is the only result channel: true means nothing was shown and false means the ad closed. A
 * successful load or show writes timing values and flags into ConstantData for other code to read.
 */
package com.ls.rxgame.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

/**
 * Singleton that loads an interstitial and shows it as soon as loading finishes. Each show builds a
 * new ad object with that call's unit, activity and callback; loadAd alone reuses the held one.
 */
public class TopOnFullVideoManager {
    private static final String TAG = TopOnFullVideoManager.class.getName();
    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static TopOnFullVideoManager instance;

    /**
     * Held ad object; null makes the next loadAd choose a unit and build a new object with a new
     * listener.
     */
    ATInterstitial mInterstitialAd;

    public static TopOnFullVideoManager getInstance() {
        if (instance == null) {
            instance = new TopOnFullVideoManager();
        }
        return instance;
    }

    /**
     * Showing means loading. The ad appears from onInterstitialAdLoaded, not from this call. The
     * callback gets true when nothing is shown and false once the ad is closed.
     */
    public void show(Activity activity, boolean isFull, rXGameCallBack.topOnInsert callback) {
        mInterstitialAd = null;
        loadAd(activity, isFull, callback);
    }

    public void loadAd(Activity activity, boolean isFull, rXGameCallBack.topOnInsert callback) {
        // When this check is true no request is made, and the callback gets true at once, the same
        // value used for every not-shown outcome.
        if(ManagerUtil.checkCsjIsNotShowInsert()){
            if(callback!=null){
                callback.callback(true);
            }
            return;
        }
        // The unit id is chosen when no ad object is held. show clears it, so each show chooses
        // by its own isFull and orientation.
        if(mInterstitialAd==null) {
            // The unit starts as the portrait interstitial and is overridden for the three other
            // isFull/orientation cases. For example, isFull=true in landscape ends with
            // getThorFullVideo(), and isFull=false in portrait keeps getTinsert().
            AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
            String placementId = advertiseModel.getTinsert();
            boolean isScreenOriatationPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
            if (isFull && isScreenOriatationPortrait) {
                placementId = advertiseModel.getTfullvideo();
            }
            if (isFull && !isScreenOriatationPortrait) {
                placementId = advertiseModel.getThorFullVideo();
            }
            if (!isFull && !isScreenOriatationPortrait) {
                placementId = advertiseModel.getThorinsert();
            }
            // A missing unit returns before any ad object is made, so mInterstitialAd stays null
            // and the next call chooses again.
            if (placementId == null) {
                if(callback!=null){
                    callback.callback(true);
                }
                return;
            }
            // The listener below captures this call's activity and callback, and they stay bound
            // to this object for every later load of it.
            mInterstitialAd = new ATInterstitial(activity, placementId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    MyLog.d(TAG, "onInterstitialAdLoaded: ");
                    // Times are kept in whole seconds: milliseconds divided by 1000, with the
                    // fraction dropped.
                    ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
                    ConstantData.ISAUDIOINSERT=false;
                    ConstantData.isFrist=false;
                    showAd(activity);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    MyLog.d(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                    // A failed load reports true but keeps the held object, so a direct loadAd
                    // call reloads the same unit with the same listener.
                    if(callback!=null){
                        callback.callback(true);
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onInterstitialAdClicked: ");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    ConstantData.showTime = System.currentTimeMillis() / 1000;
                    MyLog.d(TAG, "onInterstitialAdShow: ");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onInterstitialAdClose: ");
                    // Closing is the only path that reports false.
                    if(callback!=null){
                        callback.callback(false);
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onInterstitialAdVideoStart: ");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onInterstitialAdVideoEnd: ");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    MyLog.d(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }
            });
        }
        // Runs for both a new and a held object; reloading a held one keeps its first unit,
        // activity and callback.
        mInterstitialAd.load();
    }

    private void showAd(Activity activity) {

        // If the SDK reports the ad as not ready, nothing is shown and no callback is made from
        // here.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        }
    }

}
