/*
 * Loads a rewarded video, shows it as soon as it loads, and reports the outcome in two ways. The
 * caller's topOnReward callback gets true whenever nothing can be shown, and it is never called on
 * close. RXmanager's shared callback gets getProps with isComplete when the ad closes, and also on
 * load failure when ConstantData.ISERRORCALLBACK is set. The shared callback is cleared right
 * after it is called, so it is not called again until it is set anew. show resets isComplete and
 * the held ad, then calls loadAd, which builds the ad with a listener and loads it.
 */
package com.ls.rxgame.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.ToastUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.HashMap;
import java.util.Map;

public class TopOnRewardManager {
    private static final String TAG = TopOnRewardManager.class.getName();
    private static TopOnRewardManager instance;

    /**
     * Becomes true at play end or at the reward event, and is reset only by show.
     */
    boolean isComplete=false;

    public static TopOnRewardManager getInstance() {
        if (instance == null) {
            instance = new TopOnRewardManager();
        }
        return instance;
    }

    /**
     * Held ad object; null makes the next loadAd pick a unit and attach a new listener.
     */
    ATRewardVideoAd mRewardVideoAd;




    /**
     * Resetting here keeps a previous ad's completion from carrying over, and a new ad object makes
     * the listener use this call's activity and callback. Calling loadAd directly skips this reset.
     */
    public void show(Activity activity, rXGameCallBack.topOnReward callback) {
        isComplete=false;
        mRewardVideoAd = null;
        loadAd(activity, callback);
    }

    public void loadAd(Activity activity, rXGameCallBack.topOnReward callback) {
        // When this check is true, no ad is requested and the caller gets true at once.
        if(ManagerUtil.checkIsShowTopOnReward()){
            if(callback!=null){
                callback.callback(true);
            }
            return;
        }
        // The ad object and its unit are made when none is held. show clears it, so each show
        // picks the unit for the current orientation.
        if(mRewardVideoAd==null) {
            AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
            // Portrait uses getTreward() and landscape uses getThorReward(). For example, a
            // landscape screen requests the getThorReward() unit.
            String treward = advertiseModel.getTreward();
            boolean isScreenOriatationPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
            if (!isScreenOriatationPortrait) {
                treward = advertiseModel.getThorReward();
            }
            MyLog.d(TopOnRewardManager.class.getName(), "--treward----" + treward);
            // With no unit nothing is built, so the field stays null and the next call picks
            // again.
            if (treward == null) {
                if(callback!=null){
                    callback.callback(true);
                }
                return;
            }
            mRewardVideoAd = new ATRewardVideoAd(activity, treward);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    MyLog.d(TAG, "onRewardedVideoAdLoaded: ");
                    // The toast is shown first, then the display attempt follows.
                    ToastUtil.getInstance().showTimerToast();
                    showAd(activity);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    MyLog.d(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    if(callback!=null){
                        callback.callback(true);
                    }
                    // The isComplete passed here is whatever was last set; after show it starts as
                    // false.
                    if(ConstantData.ISERRORCALLBACK && RXmanager.newInstance().callback!=null){
                        RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus,"reward",0,isComplete);
                        RXmanager.newInstance().callback=null;
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    MyLog.d(TAG, "onRewardedVideoAdPlayStart: ");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    // Either the play-end or the reward event marks completion, so one of them is
                    // enough for getProps to receive true.
                    isComplete=true;
                    MyLog.d(TAG, "onRewardedVideoAdPlayEnd: ");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                    // A play failure reports true to the caller only; the shared callback is not
                    // called on this path.
                    if(callback!=null){
                        callback.callback(true);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onRewardedVideoAdClosed: ");
                    // On close the caller's callback is not called; only the shared callback
                    // receives the result, and it is then cleared.
                    ConstantData.showRewardTime = System.currentTimeMillis() / 1000;
                    if(RXmanager.newInstance().callback!=null){
                        RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus,"reward",0,isComplete);
                        RXmanager.newInstance().callback=null;
                    }
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onReward: ");
                    isComplete=true;
                    ConstantData.showTime = System.currentTimeMillis() / 1000;
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    MyLog.d(TAG, "onRewardedVideoAdPlayClicked: ");
                    ConstantData.showRewardTime = System.currentTimeMillis() / 1000;
                }
            });
        }
        // These fixed id and data strings are attached as local extras on every load, under
        // user_id and user_custom_data.
        String userid = "test_userid_001";
        String userdata = "test_userdata_001";
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", userid);
        localMap.put("user_custom_data", userdata);
        mRewardVideoAd.setLocalExtra(localMap);
        mRewardVideoAd.load();


    }

    private void showAd(Activity activity) {
        // If the ad is not ready, nothing is shown and no callback is made from here.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        }
    }

}
