/*
 * Requests an interstitial, shows it as soon as it loads, and reports through the caller's
 * topOnInsert callback. show drops the held ATInterstitial and calls loadAd, which builds a new
 * object with a listener and calls load. The listener then drives everything else: it displays the
 * ad on load, reports true on load failure and false on close. While the ad is on screen,
 * ConstantData.INSERTSHOWSTATUS is true, so other code can read whether an interstitial is
 * showing.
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
 * Singleton that loads an interstitial and shows it when the load completes. Each show builds a new
 * ad object, so its unit id, activity and callback are those of that call.
 */
public class TopOnInsertManager {
    private static final String TAG = TopOnInsertManager.class.getName();
    /**
     * Created lazily by the first getInstance call and shared by every caller after that.
     */
    private static TopOnInsertManager instance;

    /**
     * Held ad object; null means the next loadAd picks a unit and attaches a new listener.
     */
    ATInterstitial mInterstitialAd;

    public static TopOnInsertManager getInstance() {
        if (instance == null) {
            instance = new TopOnInsertManager();
        }
        return instance;
    }

    /**
     * The ad is displayed from onInterstitialAdLoaded, not directly from this call. The callback
     * gets true when nothing is shown and false once the ad is closed.
     */
    public void show(Activity activity, boolean isFull, rXGameCallBack.topOnInsert callback) {
        mInterstitialAd = null;
        loadAd(activity, isFull, callback);
    }

    public void loadAd(Activity activity, boolean isFull, rXGameCallBack.topOnInsert callback) {
        // A true check skips the request entirely and reports true, the not-shown value, to the
        // callback.
        if(ManagerUtil.checkIsInsertNotTopOn()){
            if(callback!=null){
                callback.callback(true);
            }
            return;
        }
        // The unit is picked when no ad object is held; show clears it, so each show picks its own.
        if(mInterstitialAd==null) {
            // The portrait interstitial unit is the default, and the three other
            // isFull/orientation pairs replace it. For example, isFull=false in landscape uses
            // getThorinsert(), and isFull=true in portrait uses getTfullvideo().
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
            // With no unit for the chosen case, nothing is created and the field stays null, so
            // the next call chooses again.
            if (placementId == null) {
                if(callback!=null){
                    callback.callback(true);
                }
                return;
            }
            // This call's activity and callback are captured by the listener and reused by any
            // later reload of this same object.
            mInterstitialAd = new ATInterstitial(activity, placementId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    MyLog.d(TAG, "onInterstitialAdLoaded: ");
                    // Stored in seconds, with milliseconds divided by 1000 and truncated, just
                    // before the display attempt.
                    ConstantData.showDialogNavTime = System.currentTimeMillis() / 1000;
                    ConstantData.ISAUDIOINSERT=false;
                    ConstantData.isFrist=false;
                    showAd(activity);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    MyLog.d(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                    // Load failure reports true and keeps the held object, so a direct loadAd
                    // reloads the same unit.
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
                    // Set when the ad appears on screen and cleared in onInterstitialAdClose, so
                    // it stays true only while this ad is displayed.
                    ConstantData.INSERTSHOWSTATUS = true;
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onInterstitialAdClose: ");
                    ConstantData.INSERTSHOWSTATUS = false;
                    // Only closing reports false, after the show flag has been cleared.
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
        // Loads a new object or reloads the held one; a reload keeps the unit and captured values
        // of the first build.
        mInterstitialAd.load();
    }

    private void showAd(Activity activity) {
        // If the ad is not ready, nothing is shown and no callback is made from here.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        }
    }

}
