/*
 * Walks an ordered list of ad networks for a double full native ad until one shows or the list
 * runs out. show stores the container and size, reads the order as a char array from
 * ManagerUtil.getAdType, and builds a callback that either ends the run or asks actionAd for the
 * next entry. actionAd uses the static adTimes cursor to request one network per call. A close
 * resets the cursor and fires RXmanager.rxNativeCloseCallback. A non-close report with the list
 * used up resets the cursor and, unless isCloseCallback, falls back to InsertManager. The cursor
 * is static, so overlapping show calls move the same position.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.CsjDoubleFullNativeExpress;
import com.ls.rxgame.gdt.GdtNativeDoubleFullADUnified;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

public class NativeManager {

    private static NativeManager instance;
    private Activity activity;
    public String showType = ConstantData.NATIVECSJ;

    FrameLayout container;
    float width;
    float height;
    /**
     * Index of the next entry in adType. It is reset to 0 when show starts, on a close and when
     * the list is used up.
     */
    private static int adTimes= 0 ;
    /**
     * Replaced on every show, so only the latest run's callback is kept here.
     */
    private rXGameCallBack.rXNativeFullCallback callback;

    public static NativeManager getInstance() {
        if (instance  == null){
            instance = new NativeManager();
        }
        return instance;
    }

    public void show(FrameLayout container , float widht , float height , boolean isCloseCallback,boolean isPauseCallback) {
        // Resetting first makes each show start again from the first network in the list.
        initTimes();
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        this.width = widht;
        this.height = height ;
        this.container = container ;
        if(!isPauseCallback){
            showType = ManagerUtil.checkAdNativeType();
        }
        // The callback below reuses this same array for all its retries.
        char[] adType = ManagerUtil.getAdType();
        callback = new rXGameCallBack.rXNativeFullCallback() {
            @Override
            public void callback(String nativeType,boolean isClose,boolean isShow) {
                MyLog.d(NativeManager.class.getName(), "---nativeType---"+nativeType+"-------isClose-----"+isClose+"----isShow---"+isShow+
                        "---adTimes---"+adTimes);
                if (isClose){
                    initTimes();
                    if (RXmanager.rxNativeCloseCallback != null){
                        RXmanager.rxNativeCloseCallback.callback();
                    }
                }else {
                    // Worked example with three entries: the first request uses index 0 and leaves
                    // adTimes at 1. Each failure that is not a close then requests the next entry,
                    // until adTimes reaches 3, equals the length, and the fallback runs.
                    if(adType.length == adTimes ){
                        initTimes();
                        if (!isCloseCallback){
                            InsertManager.newInstance().show(true);
                        }
                    }else {
                        // Inside the anonymous class, callback resolves to the manager's field,
                        // which holds this object until a later show replaces it.
                        actionAd(adType,widht,height,container,callback);
                    }
                }

            }
        };
        // Starts the run with the first entry. Later entries are only requested from the callback.
        actionAd(adType,widht,height,container,callback);
    }

    /**
     * Requests one network per call, the entry at adTimes, then advances the cursor. An unknown
     * entry is passed over as a failed one, through the callback. An empty list or no activity
     * requests nothing and the callback never fires.
     */
    private static void actionAd(char[] adType,float widht , float height , FrameLayout container ,rXGameCallBack.rXNativeFullCallback callback) {
        Activity activity = RXmanager.activity;
        if (activity == null) {
            return;
        }
        long currentTimeSeconds = System.currentTimeMillis()/1000;
        // Every branch ends in break, so the body runs at most once per call.
        for (int i = 0; i < adType.length; i++) {
            // Clamps a cursor past the end to the last entry. For example, with length 2 and
            // adTimes 2 the entry at index 1 is requested again.
            if (adTimes >= adType.length){
                adTimes = adType.length-1 ;
            }
            if (adType[adTimes] == AdType.ksAd){
                MyLog.d(NativeManager.class.getName(), "NativeManager--- KSManager调用");
                adTimes++;
                // An uninitialised network is set up first. A failed setup is reported as a
                // non-close failure, so the caller's callback moves on to the next entry.
                if (!RXmanager.isKsInit){
                    RXmanager.initKs(new rXGameCallBack.ksInit() {
                        @Override
                        public void callback(boolean isCallback) {
                            if (isCallback){
                                showKsNav(container,callback,activity);
                            }else {
                                if (callback != null){
                                    callback.callback(ConstantData.NATIVEKS,false,false);
                                }
                            }
                        }
                    });
                }else {
                    showKsNav(container,callback,activity);
                }
                break;
            }else if (adType[adTimes] == AdType.csjAd){
                MyLog.d(NativeManager.class.getName(), "NativeManager--- initCSJ调用");
                    adTimes++;
                    // The request runs on a new thread, and the callback may fire from there.
                    Thread initThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CsjDoubleFullNativeExpress.getInstance().show(container,widht,height,callback);
                        }
                    });
                    initThread.start();
                break;
            }else if (adType[adTimes] == AdType.gdtAd){
                MyLog.d(NativeManager.class.getName(), "NativeManager--- initGDT调用");
                adTimes++;
                Thread initThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GdtNativeDoubleFullADUnified.getInstance().show(container,widht,height,callback);
                    }
                });
                initThread.start();
                break;
            }else {
                // An entry matching no known network is counted as used and reported as a failure
                // under its own character, so the run skips it.
                adTimes++;
                if (callback != null){
                    callback.callback(String.valueOf(adType[adTimes - 1]),false,false);
                }
                break;
            }
        }
    }

    /**
     * Runs KuaishouManager.showNav on a new thread, with the same callback used for the other
     * networks.
     */
    private static void showKsNav(FrameLayout container,  rXGameCallBack.rXNativeFullCallback callback,Activity activity) {
        Thread ksThread = new Thread(new Runnable() {
            @Override
            public void run() {
                KuaishouManager.getInstance().showNav(activity,container,callback);
            }
        });
        ksThread.start();
    }

    private static void initTimes() {
        adTimes = 0  ;
    }
}
