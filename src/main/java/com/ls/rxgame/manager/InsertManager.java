/*
 * Runs an interstitial or full-screen video ad. It uses ToponManager first when that is enabled
 * and configured for the current orientation and format; otherwise it runs a waterfall of networks
 * from ManagerUtil.getAdType(). The static adTimes holds the waterfall's position: each attempt
 * advances it, a callback with isNextAd true tries the next entry, and any other result or running
 * out of entries resets it to 0. When every entry has failed, showTOPON tries a
 * rewarded-then-full-video ToponManager chain, unless the ToponManager path was already taken for
 * this request.
 */
package com.ls.rxgame.manager;

import android.app.Activity;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.showADAction;
import com.ls.rxgame.gdt.UnifiedInterstitialFullScreen;
import com.ls.rxgame.gdt.showGdtADAction;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

/**
 * 插播视频
 */
public class InsertManager {
    private volatile static InsertManager instance = null;

    /**
     * Only logged in this class.
     */
    public String showType = ConstantData.INSERTCSJ;
    /**
     * True when show took the ToponManager path; showTOPON reads it so that ToponManager is not
     * tried a second time.
     */
    public static boolean isComonTOPON=false;
    /**
     * Index of the next entry in the ad-type sequence. It is static, so every callback and every
     * instance shares it.
     */
    private static int adTimes=0;
    public static boolean isShow=false;

    public static InsertManager newInstance() {
        if (instance == null) {
            instance = new InsertManager();
        }
        return instance;
    }

    boolean isFullInsert;

    /**
     * @param isFullInsert true  --- 插全播, false  ---  插播视频  
     */
    public void show(boolean isFullInsert) {
        this.isFullInsert = isFullInsert;
        // When INSERTSHOWSTATUS is true, every request stops here before any other check.
        if (ConstantData.INSERTSHOWSTATUS) {
            return;
        }


        // When isShowInsert is false, the request goes on only for the channel id wzdjtest1222;
        // any other channel returns.
        if (!ManagerUtil.isShowInsert()) {
            if (!RXmanager.newInstance().advertiseModel.getChannelId().equals("wzdjtest1222")) {
                return;
            }
        }
        // The && order matters: checkInsertTopOnShow dereferences RXmanager.activity, so the null
        // check must run first.
        if (ManagerUtil.checkIsTopOn() && RXmanager.activity!=null && checkInsertTopOnShow(isFullInsert)) {
            MyLog.d(InsertManager.class.getName(),"TopOn");
            rXGameCallBack.topOnInsert callback = new rXGameCallBack.topOnInsert() {
                @Override
                public void callback(boolean isCallback) {
                    // isCallback true leads to the waterfall; false ends the request here.
                    if(isCallback){
                        MyLog.d(InsertManager.class.getName(),"rXGameCallBack.topOnInsert callback: ");
                        /**
                         *  topOn 失败后 拉取聚合广告
                         * */
                        showRxInsert( isFullInsert);
                    }

                }
            };
            isComonTOPON=true;
            if (isFullInsert) {
                ToponManager.getInstance().showFullVideo(RXmanager.activity, callback);
            } else {
                ToponManager.getInstance().showinsert(RXmanager.activity, callback);
            }
        }else {
            isComonTOPON=false;
            showRxInsert( isFullInsert);
        }

    }

    private void showRxInsert(boolean isFullInsert) {
        /**
         *  检查是否初始化  banner
         * */
        if(!ConstantData.isDelayInitBanner){
            // When banner start-up is not delayed, the banner is shown on every waterfall start,
            // even one that the check below then stops.
            BannerManager.newInstance().show(false);
        }
        if (!ManagerUtil.isShowInsert()) {
            if (!RXmanager.newInstance().advertiseModel.getChannelId().equals("wzdjtest1222")) {
                return;
            }
        }

        MyLog.d("InsertManager"+"  show----====showType====" + showType);
             // The sequence is read once per request. The callback closes over this array, so
             // every retry walks the same order.
             final char[] adTypeInsert = ManagerUtil.getAdType();
            // Stored in the field so the anonymous callback can pass itself to later attempts.
            callbackInsert=new rXGameCallBack.rxInsertFinishCallback(){
                @Override
                public void callback(boolean isNextAd) {
                    // isNextAd false resets the position, so the next request starts from the
                    // first entry again.
                    if (!isNextAd) {
                        initTimes();
                        MyLog.d("InsertManager"+"  !isNextAd====");
                    }else {
                        // With three entries, the first attempt shows index 0 and leaves adTimes
                        // at 1. Failures then show index 1 (adTimes 2) and index 2 (adTimes 3).
                        // The next failure finds 3 equal to the length, resets to 0 and calls
                        // showTOPON.
                        if(adTypeInsert.length==adTimes){
                            initTimes();
                            showTOPON();
                            MyLog.d("InsertManager"+"  adTypeInsert.length == adTimes==");
                        }else {
                            actionAdInserty(isFullInsert,adTypeInsert,callbackInsert);
                        }

                    }
                }
            };
            actionAdInserty(isFullInsert,adTypeInsert,callbackInsert);

    }
    private rXGameCallBack.rxInsertFinishCallback callbackInsert;
    /**
     * Shows the network at adTimes. adTimes is advanced before the asynchronous show, so the next
     * failure moves on to the following entry; an unknown entry is passed over as a failed one.
     * Does nothing when the activity is null or the sequence is empty.
     */
    private static void actionAdInserty(boolean isFullInsert, char[] adTypeInsert, rXGameCallBack.rxInsertFinishCallback callbackInsert) {
        final Activity activity = RXmanager.activity;
        if(activity==null){
            return;
        }

        // Every branch in the body returns, so the loop makes at most one attempt per call.
        for (int i = 0; i < adTypeInsert.length; i++) {
            // Clamps a stale index to the last entry. For example, length 3 with adTimes 5 shows
            // index 2.
            if (adTimes >= adTypeInsert.length) {
                adTimes = adTypeInsert.length - 1;
            }
            if (adTypeInsert[adTimes] == AdType.ksAd) {
                MyLog.d(InsertManager.class.getName(),"InsertManager--- KSManager调用");
                adTimes++;
                // When RXmanager.isKsInit is false, initKs runs first. A failed init reports
                // isNextAd true, so the waterfall moves on.
                if (!RXmanager.isKsInit) {
                    RXmanager.initKs(new rXGameCallBack.ksInit() {
                        @Override
                        public void callback(boolean isCallback) {
                            if(isCallback){
                                showKsInsert(isFullInsert, callbackInsert, activity);
                            }else {
                                if(callbackInsert!=null)callbackInsert.callback(true);
                            }
                        }
                    });
                } else {
                    showKsInsert(isFullInsert, callbackInsert, activity);
                }
                return;
            } else if (adTypeInsert[adTimes] == AdType.csjAd) {
                MyLog.d(InsertManager.class.getName(),"InsertManager--- initCSJ调用");
                adTimes++;
                        // The full-or-insert choice and the waterfall callback are passed on; that
                        // ad reports back through callbackInsert.
                        showADAction.showADFulleAndInsert(isFullInsert, callbackInsert);
                return;
            } else if (adTypeInsert[adTimes] == AdType.gdtAd) {
                MyLog.d(InsertManager.class.getName(),"InsertManager--- initGDT调用");
                adTimes++;
                        showGdtADAction.showInsertAction(isFullInsert, callbackInsert);
                return;
            } else {
                adTimes++;
                if(callbackInsert!=null)callbackInsert.callback(true);
                return;
            }


        }
    }

    /**
     * Calls showFullVideo when fullInsert is true and showInsert otherwise, both with the
     * waterfall callback.
     */
    private static void showKsInsert(boolean fullInsert, rXGameCallBack.rxInsertFinishCallback callback, Activity activity) {
        if (fullInsert) {
                    KuaishouManager.getInstance().showFullVideo(activity, callback);
         } else {
                    KuaishouManager.getInstance().showInsert(activity, callback);
        }
    }

    private static void initTimes() {
        adTimes = 0;
    }



    /**
     * Returns true only when a non-empty id exists for the current orientation and format.
     * Portrait full uses getTfullvideo, landscape full getThorFullVideo, portrait insert
     * getTinsert, and landscape insert getThorinsert.
     */
    private boolean checkInsertTopOnShow(boolean isFullInsert) {
        AdvertiseModel  advertiseModel=RXmanager.newInstance().advertiseModel;

        boolean isPortrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        if(isPortrait &&isFullInsert && advertiseModel.getTfullvideo()!=null && advertiseModel.getTfullvideo().length()>0){
            return true;
        }else if(!isPortrait &&isFullInsert && advertiseModel.getThorFullVideo()!=null &&advertiseModel.getThorFullVideo().length()>0){
            return true;
        }else if(isPortrait &&!isFullInsert && advertiseModel.getTinsert()!=null && advertiseModel.getTinsert().length()>0){
            return true;
        }else if(!isPortrait && !isFullInsert &&advertiseModel.getThorinsert()!=null &&advertiseModel.getThorinsert().length()>0){
            return true;
        }
        return false;

    }

    /**
     * Closes the full video held by showADAction.newfullVideo and the
     * UnifiedInterstitialFullScreen ad.
     */
    public void close() {
        showADAction.newfullVideo.close();
        UnifiedInterstitialFullScreen.getInstance();
        UnifiedInterstitialFullScreen.close();
    }


    /**
     * Set to true when the waterfall falls back to showTOPON; this class never resets it.
     */
    public static boolean isRxToTopOn=false;
    /**
     * Shows a rewarded ad first. If it reports isClose true, a full video follows, and if that
     * callback reports true, an insert is shown. The insert gets a null callback, so the chain
     * ends there.
     */
    public void showTOPON() {
        if(isComonTOPON){
            return;
        }
        isRxToTopOn=true;

        MyLog.d(InsertManager.class.getName(),"showTOPON: ");
        rXGameCallBack.topOnInsert callback = new rXGameCallBack.topOnInsert() {
            @Override
            public void callback(boolean isCallback) {
                if(isCallback){
                    MyLog.d(InsertManager.class.getName(),"rXGameCallBack.topOnInsert callback: ");
                    ToponManager.getInstance().showinsert(RXmanager.activity,null);
                }
            }
        };
        ToponManager.getInstance().showReward(RXmanager.activity, new rXGameCallBack.topOnReward() {
            @Override
            public void callback(boolean isClose) {
                if (isClose) {
                    ToponManager.getInstance().showFullVideo(RXmanager.activity,callback);
                }
            }
        });

    }
}
