/*
 * Loads ad configuration, starts the CSJ, GDT and Kuaishou ad SDKs, and routes game requests to
 * the banner, insert, reward and native managers through one shared RXmanager. Setup runs in two
 * stages. First, initApplication or initAplJson seeds advertiseModel with ConstantData defaults,
 * may overlay IDs from the rxPos.json asset, and fetches server config; the fetch callback starts
 * the SDKs. Later, initRxADAction or initRxBaseADAction binds an Activity, schedules the real-name
 * dialog and may start delayed insert and banner timers. Much state is static (application,
 * activity, callbacks, user), so the Application stage must run before any Activity stage or ad
 * call.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.config.TTAdManagerHolder;
import com.ls.rxgame.csj.showADAction;
import com.ls.rxgame.dialog.RxGameDialog;
import com.ls.rxgame.gdt.showGdtADAction;
import com.ls.rxgame.httpservice.api.Api;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.httpservice.api.model.DeviceDetailModel;
import com.ls.rxgame.httpservice.api.model.RxPostModel;
import com.ls.rxgame.httpservice.api.model.User;
import com.ls.rxgame.httpservice.api.model.UserModel;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.rxfloat.RxGameFloat;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.AndroidDeviceUtil;
import com.ls.rxgame.util.CommonUtils;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.lisenter.HttpObserver;
import com.ls.rxhttp.response.DetailResponse;
import com.ls.rxlog.MyLog;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class RXmanager {

    /**
     * The one instance handed out by newInstance, created on its first call.
     */
    private static RXmanager instance;
    /**
     * Shared ad configuration; it must be passed non-null to an init method because
     * initAdCommonData writes into it at once. Defaults, asset IDs and server values all land in
     * this one object.
     */
    public AdvertiseModel advertiseModel;
    /**
     * Set from the login response in toLogin; stays null until a login succeeds.
     */
    public static UserModel userModel;
    /**
     * Static so static helpers such as initKs can reach it; set by both Application init methods.
     */
    public static Application application;
    /**
     * Set by initCommonData, onResume and actionAdRewardVideo when given a non-null Activity; the
     * other ad calls use whatever was stored last.
     */
    public static Activity activity;
    /**
     * ISONCE preference value read by cshpay; only "no" triggers the first-run full video.
     */
    static String isOnceinit;
    /**
     * Set to "success" by the reward calls and to "unsuccess" by actionFullAndInsert, so it
     * reflects which kind of ad was requested last.
     */
    public static String isPropsStatus = "success";
    /**
     * Set to 203 when cshpay schedules the first-run full video.
     */
    public static int mPayCode;
    /**
     * Updated from the Kuaishou init callback registered in initAds.
     */
    public static boolean isKsInit = false;

    /**
     * Holds seconds until cshpay clamps it, then milliseconds once cshpay multiplies it by 1000.
     */
    public static int initCshMins = 5;
    /**
     * Stored by actionAdFullNative and actionAdNative; each call replaces the earlier callback.
     */
    public static rXGameCallBack.rxNativeCloseCallback rxNativeCloseCallback;
    /**
     * timer runs the repeating tasks of initAdDelay; onPauseTimer cancels and nulls both timers.
     */
    private Timer insertTimer, timer;//初始化定时器
    /**
     * Sleeper thread started by cshpay for the first-run full video.
     */
    static Thread initFullVideoThread = null;
    public boolean isBaseModel = false;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static RXmanager newInstance() {
        if (instance == null) {
            instance = new RXmanager();
        }
        return instance;
    }

    /**
     * Passed to getAdvertise by both Application init methods, so the ad SDKs start only after the
     * config request has finished, whether it succeeded or failed.
     */
    public rXGameCallBack.rxSplashCallback cal = new rXGameCallBack.rxSplashCallback() {
        @Override
        public void callback() {
            initAds();
        }
    };


    /**
     * Application-stage setup without the asset file. application is stored first because initAds,
     * reached later through cal, reads it.
     */
    public void initApplication(Application _application, boolean isBase, AdvertiseModel _advertiseModel) {
        ConstantData.isAssetsJson = false;
        application = _application;
        advertiseModel = _advertiseModel;
        isBaseModel = isBase;
        initAdCommonData();
        getAdvertise(cal);

        // At this point the config fetch has only been started, not finished.
        AndroidDeviceUtil.getInstance(application);

    }

    /**
     * Same as initApplication, but the rxPos.json IDs are written over the ConstantData defaults
     * before the server fetch. Any field that saveAdvertise later copies from the server replaces
     * the asset value.
     */
    public void initAplJson(Application _application, boolean isBase, AdvertiseModel _advertiseModel) {
        application = _application;
        advertiseModel = _advertiseModel;
        ConstantData.isAssetsJson = true;
        isBaseModel = isBase;
        initAdCommonData();
        initRxPosData(_application);
        getAdvertise(cal);
        AndroidDeviceUtil.getInstance(application);

    }


    /**
     * Reads the whole rxPos.json asset into memory, parses it with Gson into RxPostModel and
     * copies its app IDs, slot IDs and orientation into advertiseModel. Any failure, such as a
     * missing file or bad JSON, is logged and skipped. In that case advertiseModel keeps the
     * defaults from initAdCommonData.
     */
    private void initRxPosData(Application application) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            try {
                inputStream = application.getAssets().open("rxPos.json");
                outputStream = new ByteArrayOutputStream();

                // Copies in 4096-byte chunks until read returns -1; a 10000-byte file takes three
                // reads of 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                // Decodes with the platform default charset, which is UTF-8 on Android.
                String ret = new String(outputStream.toByteArray());
                Gson gson = new Gson();
                RxPostModel rxPostModel = gson.fromJson(ret, RxPostModel.class);

                advertiseModel.setChannelId(rxPostModel.getChannelID());
                advertiseModel.setYmKey(rxPostModel.getYmKey());
                advertiseModel.setAppsecret(rxPostModel.getAppsecret());
                advertiseModel.setCappID(rxPostModel.getCappID());
                advertiseModel.setCappName(rxPostModel.getCappName());
                advertiseModel.setCopenScreenID(rxPostModel.getCopenScreenID());
                advertiseModel.setCinsertID(rxPostModel.getCinsertID());
                advertiseModel.setCvideoID(rxPostModel.getCvideoID());
                advertiseModel.setCrewardVideoID(rxPostModel.getCrewardVideoID());
                advertiseModel.setCbannerID(rxPostModel.getCbannerID());
                advertiseModel.setCcAndroidNativeID(rxPostModel.getcAndroidNativeID());
                advertiseModel.setChorInsertID(rxPostModel.getChorInsertID());
                advertiseModel.setChorvideoID(rxPostModel.getChorvideoID());
                advertiseModel.setChorRewardVideoID(rxPostModel.getChorRewardVideoID());
                advertiseModel.setGappID(rxPostModel.getGappID());
                advertiseModel.setGopenScreenID(rxPostModel.getGopenScreenID());
                advertiseModel.setGinsertID(rxPostModel.getGinsertID());
                advertiseModel.setGbannerID(rxPostModel.getGbannerID());
                advertiseModel.setGrewardVideoID(rxPostModel.getGrewardVideoID());
                advertiseModel.setGgAndroidNativeID(rxPostModel.getGgAndroidNativeID());
                advertiseModel.setGfullVideoId(rxPostModel.getGfullVideoId());
                advertiseModel.setPortrait(rxPostModel.isPortrait());
                MyLog.d(RXmanager.class.getName(), "------initRxPosData----" + rxPostModel.toString());
            } catch (Exception e) {
                MyLog.d(RXmanager.class.getName(), "====Exception====" + e.getMessage());
            }
        } finally {
            // Closes both streams whichever step failed; a stream that is still null because
            // opening failed is skipped.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                MyLog.d(RXmanager.class.getName(), "getStates" + e.getMessage());
            }
        }
    }

    //    初始化广告
    public void initAds() {
        //CSJ
        TTAdManagerHolder.init(application, new rXGameCallBack.csjAdInit() {
            // The CSJ init result is ignored here.
            @Override
            public void callback(boolean isCallback) {

            }
        });

        //GDT
        GlobalSetting.setEnableCollectAppInstallStatus(true);
        // The GDT app ID is read from advertiseModel, which is why initAds runs from the
        // getAdvertise callback. initWithoutStart comes before start, and a start failure is only
        // logged.
        GDTAdSdk.initWithoutStart(application, advertiseModel.getGappID());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStartFailed(Exception e) {
                MyLog.d("gdt onStartFailed:", e.toString());

            }
        });
        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);

        //KS
        initKs(new rXGameCallBack.ksInit() {
            // isKsInit mirrors the Kuaishou result, so other code can check whether that SDK is
            // ready.
            @Override
            public void callback(boolean isCallback) {
                MyLog.d(RXmanager.class.getName(), "--initKs---isCallback--" + isCallback);
                isKsInit = isCallback;
            }
        });

    }

    /**
     * Relies on the static application set by the init methods; before those run it passes null.
     */
    public static void initKs(rXGameCallBack.ksInit callback) {
        KuaishouManager.getInstance().initAppliaction(application, callback);
    }


    /**
     * Game-Activity setup without the delayed ad timers: isNav is false, so initActivity does not
     * start initAdDelay.
     */
    public void initRxADAction(Activity _activity, boolean isCyclebanner) {
        MyLog.d("initRxADAction");
        isShowNavTive = false;
        initCommonData(_activity, isCyclebanner, false);
    }

    /**
     * Same as initRxADAction but with isNav true, so initActivity starts the repeating insert and
     * banner tasks on a new thread.
     */
    public void initRxBaseADAction(Activity _activity, boolean isCyclebanner) {
        MyLog.d("initRxADAction");
        isShowNavTive = true;
        initCommonData(_activity, isCyclebanner, true);
    }

    /**
     * 初始化公共数据
     */
    private void initCommonData(Activity _activity, boolean isCyclebanner, boolean isNav) {
        // Stores the Activity statically first so the dialogs, floats and ad calls below can use
        // it. getAdvertise(null) repeats the config fetch only if no server data has been saved
        // yet, and runs no callback.
        activity = _activity;
        getAdvertise(null);
        Util.getLocation();
        // Raises the first-run delay to at least 18 seconds before initActivity hands it to
        // cshpay; 5 becomes 18, while 30 stays 30.
        if (advertiseModel.getInitminis() < 18) {
            advertiseModel.setInitminis(18);
        }
        initActivity(activity, isCyclebanner, isNav);
        Util.ymstart();
        // The age-tip and privacy floats are shown only when their ConstantData flags are set.
        if (ConstantData.SHOWAGETIPS) {
            RxGameFloat.getInstance(activity).showFloat();
        }
        if (ConstantData.SHOWGAMEPRIVICE) {
            RxGameFloat.getInstance(activity).showPrivateFloat();
        }
    }

    /**
     * 初始化activity
     */

    public void initActivity(Activity _activity, boolean isCyclebanner, boolean isNav) {
        // Prepares CSJ and GDT ad data on every call; TopOn is initialised only when both its app
        // ID and key are non-null.
        MyLog.d(RXmanager.class.getName(), "adORPayOrder.adtype----" + advertiseModel.getAdtype());

            showADAction.initADData();
            showGdtADAction.initADData();
            AdvertiseModel model = RXmanager.newInstance().advertiseModel;
            if (model.getTappId() != null && model.getTappkey() != null) {
                ToponManager.getInstance().init(_activity);
            }

        // Splits and re-joins the pay types only to log them: "a,b" is logged as "a,b,".
        String payType = advertiseModel.getPaytype();
        String[] payTypes = payType.split(",");
        String joinedPayTypes = "";
        for (int i = 0; i < payTypes.length; i++) {
            joinedPayTypes += payTypes[i] + ",";
        }
        // Reads the static activity field set by initCommonData, which is the same Activity as the
        // parameter on that path.
        showRealNameDialog(activity);
        MyLog.d("初始化对象:" + joinedPayTypes);
        MyLog.d("友盟KEY:" + advertiseModel.getYmKey());
        // initAdDelay only schedules timer tasks, and those tasks post their work back to the main
        // looper.
        if (isNav) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initAdDelay(_activity);
                }
            }).start();
        }
        MyLog.d("=====is_initshow=====" + advertiseModel.getIs_initshow());
        // The first-run full video is considered only when is_initshow is "1"; cshpay then checks
        // the ISONCE preference.
        if (advertiseModel.getIs_initshow().equals("1")) {
            cshpay(advertiseModel.getInitminis());
        }
    }


    /**
     * Set false by initRxADAction and true by initRxBaseADAction.
     */
    boolean isShowNavTive = true;

    /**
     * Bound to the main looper so ad views are shown on the UI thread even when the message comes
     * from a Timer thread.
     */
    public Handler rXmanagerHandlerad = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Message codes come from ConstantData and are sent by the timer tasks in initAdDelay.
            if (msg.what == ConstantData.SHOEBANNER) {
                MyLog.d(RXmanager.class.getName(), "---SHOEBANNER---");
                BannerManager.newInstance().show(false);
            }

            if (msg.what == ConstantData.SHOEINSERT) {
                MyLog.d(RXmanager.class.getName(), "---SHOEINSERT---");
                // Both insert conditions are checked again here, on the main thread, since they
                // can change between the timer run and the message delivery.
                if (!ConstantData.isDelayInitInsert) {
                    return;
                }
                if (!ManagerUtil.isShowInsert()) {
                    return;
                }
                actionFullAndInsert(false, 0, "insert");
            }

        }
    };

    /**
     * Schedules two repeating tasks on one Timer. The insert check first runs after
     * ConstantData.delayTime ms and repeats every delayPerTime ms. The banner check uses
     * bannerDelayTime and bannerDelayPerTime the same way. Both only post messages to
     * rXmanagerHandlerad, and nothing is scheduled when the region check hides ads.
     */
    public void initAdDelay(Activity activity) {

        if (Util.isProvienceNotshow()) {
            return;
        }

        // Reuses a running timer, so a second call adds a second pair of tasks. After onDestroy
        // cancels and nulls it, a fresh Timer is made, since a cancelled Timer cannot take new
        // tasks.
        if (timer == null) {
            timer = new Timer();
        }
        MyLog.d(RXmanager.class.getName(), "initAdDelay……");
        // Timer.schedule with a period runs at fixed delay: each run starts one period after the
        // previous run actually began.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(RXmanager.class.getName(), "initInsertDelay……" + advertiseModel.getIs_initshow());
                MyLog.d(RXmanager.class.getName(), "ConstantData.isGameCome……" + ConstantData.isGameCome);
                if (!ConstantData.isDelayInitInsert) {
                    return;
                }
                // Needs the game to have set ConstantData.isGameCome and the config to allow
                // initial shows.
                if (ConstantData.isGameCome && advertiseModel.getIs_initshow().equals("1")) {
                    rXmanagerHandlerad.sendEmptyMessage(ConstantData.SHOEINSERT);
                }
            }
        }, ConstantData.delayTime, ConstantData.delayPerTime);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(RXmanager.class.getName(), "initBannerDelay……banner" + ConstantData.isDelayInitBanner);
                if (!ConstantData.isDelayInitBanner) {
                    return;
                }

                rXmanagerHandlerad.sendEmptyMessage(ConstantData.SHOEBANNER);

            }
        }, ConstantData.bannerDelayTime, ConstantData.bannerDelayPerTime);


    }


    /**
     * Decides whether to show the first-run full video. A delay of 0 means never; any other value
     * below 5 becomes 5, otherwise it is used as is, and the result is turned into milliseconds.
     * For example, delay 3 gives 5000 ms and delay 18 gives 18000 ms. Only when the ISONCE
     * preference reads "no" is the flag set to "yes" and a thread started that sleeps that long
     * before posting the insert.
     */
    private void cshpay(int delay) {

        PreferenceUtil preferences = PreferenceUtil.getInstance(application);
        // If the preference helper is null, isOnceinit keeps whatever value it held before.
        if (preferences != null) {
            isOnceinit = preferences.getStringData(PreferenceUtil.ISONCE);
        }

        if (delay == 0) {
            MyLog.d("不调取初始化");
            return;
        } else if (delay < 5) {
            initCshMins = 5;
        } else {
            initCshMins = delay;
        }
        MyLog.d("007---initCshMins---" + initCshMins);
        initCshMins = initCshMins * 1000;
        if (isOnceinit != null && "no".equals(isOnceinit)) {
            // The flag is written before the wait, so the video is attempted at most once across
            // launches even if the app closes during the sleep.
            preferences.putStringData(PreferenceUtil.ISONCE, "yes");
            MyLog.d("没有安装过");
            mPayCode = 203;
            initFullVideoThread = new Thread() {
                @Override
                public void run() {
                    MyLog.d("等待" + initCshMins + "秒");
                    try {
                        // An interrupt during the sleep ends the thread without showing the ad.
                        sleep(initCshMins);
                        // actionFullAndInsert touches views, so it is posted to the main-looper
                        // handler rather than run on this thread.
                        rXmanagerHandlerad.post(new Runnable() {
                            @Override
                            public void run() {
                                actionFullAndInsert(false, 0, "fullVideo");
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            initFullVideoThread.start();
        } else if ("yes".equals(isOnceinit)) {
            //安装过了
            MyLog.d("安装过了");
        } else {
            //安装过了
            MyLog.d("安装过了");
        }

    }


    public RXmanager() {
    }

    /**
     * Makes showRealNameDialog schedule the dialog only once per RXmanager instance.
     */
    boolean isFrist = true;

    /**
     * andIDData and msgData keep the ID and message of the last reward request.
     */
    public static int andIDData = 0;
    public static String msgData;
    public static boolean isshowDialog = false;
    /**
     * callback and title are replaced only by non-null arguments, so a null argument keeps the
     * previous caller's values.
     */
    public rXGameCallBack.rxAdCallback callback;
    public String title;
    public boolean isShowTips = false;

    /**
     * 按当前时间的奇偶选择激励视频或插屏
     */
    public void actionFullAndRewardInsert(boolean isFullInsert, int adID, String msg, boolean isShowTips, String title, rXGameCallBack.rxAdCallback back) {
        // The tip flag and callback are resolved before the region check, so they are updated even
        // when nothing is shown.
        initOtherRewardData(isShowTips, title, back);
        RxGameDialog.newInstance().showNoNetDialog();
        Util.getLocalAndTelephonyManager(activity);
        long currentTimeMillis = System.currentTimeMillis();
        MyLog.d(RXmanager.class.getName(), "---currentTimeMillis % 2 == 1---" + (currentTimeMillis % 2 == 1));
        //判断“地区”数据
        if (Util.isProvienceNotshow()) {
            return;
        }
        // Picks by the parity of the clock: at 1001 ms the reward video runs and at 1002 ms the
        // insert runs, giving roughly an even split.
        if (currentTimeMillis % 2 == 1) {
            actionAdRewardVideo(activity, adID, msg, back);
        } else {
            actionFullAndInsert(isFullInsert, adID, msg);
        }
    }

    /**
     * Returns without showing anything when checkIsShowFullVideoAndInsert says to skip. Otherwise
     * about one second in three goes to the full-screen video: at 11 s, 11 % 3 == 2 picks
     * InsertManager.show(true). At 12 s the remainder is 0, so actionFullAndInsert runs and makes
     * the skip check a second time.
     */
    public void actionFullVideoAndInsert(int adID, String msg) {
        if (checkIsShowFullVideoAndInsert()) return;
        long currentSeconds = System.currentTimeMillis() / 1000;
        if ((currentSeconds % 3 == 2)) {
            MyLog.d(RXmanager.class.getName(), "actionFullVideoAndInsert:全屏视频--- ");
            InsertManager.newInstance().show(true);
        } else {
            MyLog.d(RXmanager.class.getName(), "插屏和信息流-- ");
            actionFullAndInsert(false, adID, msg);
        }
    }

    /**
     * 跳到插屏
     */
    public void actionFullAndInsert(boolean isFullInsert, int adID, String msg) {
        // Uses the static activity field as the target Activity.
        MyLog.d(RXmanager.class.getName(), "actionFullAndInsert");
        actionFullAndInsert(activity,isFullInsert,adID,msg);
    }

    /**
     * 跳到插屏
     */
    public void actionFullAndInsert(Activity activity,boolean isFullInsert, int adID, String msg) {
        // Both flags are reset before the skip check, so they change even when no insert is shown.
        isPropsStatus = "unsuccess";
        RewardManager.isRewardToInsert = false;
        if (checkIsShowFullVideoAndInsert()) return;
        InsertManager.newInstance().show(isFullInsert);
    }

    /**
     * Returns true when the insert must be skipped: when the region is hidden or
     * ManagerUtil.isShowInsert is false. Before deciding, it refreshes location data, calls
     * showNoNetDialog and Util.ymstart, and calls uploadDevices while server config has not
     * arrived.
     */
    private boolean checkIsShowFullVideoAndInsert() {
        Util.getLocalAndTelephonyManager(activity);

        RxGameDialog.newInstance().showNoNetDialog();
        Util.ymstart();
        if (!advertiseModel.isGetServeData()) {
            uploadDevices();
        }
        if (Util.isProvienceNotshow()) {
            return true;
        }
        return !ManagerUtil.isShowInsert();
    }

    /**
     * Reward request that may also switch the stored Activity; isShowTips is forced off. The given
     * callback goes to RewardManager even when it is null, while the stored callback keeps its
     * older value in that case.
     */
    public void actionAdRewardVideo(Activity _activity, int andID, String msg, rXGameCallBack.rxAdCallback _callback) {
        if (_callback != null) {
            callback = _callback;
        }
        if (_activity != null) {
            activity = _activity;
        }
        isShowTips = false;
        isPropsStatus = "success";
        andIDData = andID;
        msgData = msg;
        RxGameDialog.newInstance().showNoNetDialog();
        Util.getLocalAndTelephonyManager(activity);
        RewardManager.newInstance().show(false, false, _callback);
    }

    /**
     * Reward request with an optional tip dialog and title, resolved by initOtherRewardData; it
     * keeps the Activity stored earlier.
     */
    public void actionAdRewardVideo(int andID, String msg, boolean isShowToast, boolean isShowTipsDialog, String _title, rXGameCallBack.rxAdCallback back) {
        // The toast flag follows the caller's choice, which RewardManager also takes as its rate
        // limit.
        ConstantData.REWARDSHOWTOAST = isShowToast;
        isPropsStatus = "success";
        andIDData = andID;
        msgData = msg;
        if (back != null) {
            callback = back;
        }
        initOtherRewardData(isShowTipsDialog, _title, back);
        RxGameDialog.newInstance().showNoNetDialog();
        Util.getLocalAndTelephonyManager(activity);
        RewardManager.newInstance().show(false, isShowToast, back);
    }


    /**
     * 初始化激励其他数据
     */
    private void initOtherRewardData(boolean isShowTips, String _title, rXGameCallBack.rxAdCallback back) {
        // A requested tip survives only if ManagerUtil.isShowNav is true, the region is not
        // hidden, Util.isDevelopArea is false and reward_tips is "1". Any failing check turns it
        // off, and a caller passing false always gets false.
        if (isShowTips) {
            if (!ManagerUtil.isShowNav()) {
                isShowTips = false;
            }
            if (Util.isProvienceNotshow()) {
                isShowTips = false;
            }
            if (Util.isDevelopArea()) {
                isShowTips = false;
            }
            if (!advertiseModel.getReward_tips().equals("1")) {
                isShowTips = false;
            }
        }

        // The parameter shadows the field, so this line is where the resolved value is stored.
        this.isShowTips = isShowTips;
        if (back != null) {
            callback = back;
        }
        if (_title != null) {
            title = _title;
        }
    }


    /**
     * 跳全屏信息流
     */

    public void actionAdFullNative(FrameLayout layout, float x, float y, rXGameCallBack.rxNativeCloseCallback _callBack) {
        // Non-positive coordinates fall back to 340 and 320: x 0 with y 500 becomes (340, 500).
        float tempX = x <= 0 ? 340 : x;
        float tempY = y <= 0 ? 320 : y;
        rxNativeCloseCallback = _callBack;
        NativeFullManager.getInstance().show(layout, tempX, tempY, false);
    }

    /**
     * 插入的信息流
     */
    public void actionAdNative(FrameLayout layout, float x, float y, rXGameCallBack.rxNativeCloseCallback _callBack, boolean isShowClose) {
        // Unlike the full-screen variant, x and y are passed on unchanged, even when zero or
        // negative.
        rxNativeCloseCallback = _callBack;
        NativeManager.getInstance().show(layout, x, y, isShowClose, false);
    }


    /**
     * Fetches the server config until one fetch has been saved. If it is already saved, the
     * callback runs at once. Otherwise saveAdvertise runs the callback after merging, or on
     * failure ManagerUtil.createAdTypeModel is called before the callback. A null callback is
     * simply skipped on every path.
     */
    public void getAdvertise(rXGameCallBack.rxSplashCallback callBack) {
        if (advertiseModel.isGetServeData()) {
            MyLog.d("已获取服务器数据,请勿重复获取");
            if (callBack != null) {
                callBack.callback();
            }
            return;
        }
        Api.getInstance().getAdvertise(advertiseModel.getChannelId(), advertiseModel.getAppsecret())
                .subscribe(new HttpObserver<DetailResponse<AdvertiseModel>>() {
                    @Override
                    public void onSucceeded(DetailResponse<AdvertiseModel> data) {
                        saveAdvertise(data.getData(), callBack);
                    }

                    @Override
                    public boolean onFailed(DetailResponse<AdvertiseModel> data, Throwable e) {
                        //失败
                        ManagerUtil.createAdTypeModel();
                        if (callBack != null) {
                            callBack.callback();
                        }
                        return super.onFailed(data, e);
                    }
                });
    }



    /**
     * Schedules the real-name dialog 5000 ms later on a one-shot Timer, only on this instance's
     * first call and only when openrealname is not "0".
     */
    public void showRealNameDialog(Activity activity) {
        MyLog.d(RXmanager.class.getName(), "----showRealNameDialog----");
        if (advertiseModel.getOpenrealname().equals("0")) {
            return;
        }
        if (!isFrist) return;
        isFrist = false;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The Timer task runs off the UI thread, so the dialog is posted through
                // runOnUiThread. The one-shot Timer then ends its thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxGameDialog.newInstance().realNameShowDialog(activity);
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(task, 5000);
    }

    /**
     * Called from checkIsShowFullVideoAndInsert while server config is missing; its body only
     * calls Util.getLocation.
     */
    public void uploadDevices() {
        Util.getLocation();

    }

    /**
     * Posts the device details; only success is handled here, by logging the server message.
     */
    public void uploadDevicesToServe(DeviceDetailModel model) {
        Api.getInstance().uploadDevices(model).subscribe(new HttpObserver<DetailResponse<String>>() {
            @Override
            public void onSucceeded(DetailResponse<String> data) {
                MyLog.d(RXmanager.class.getName(), "uploadDevices: " + data.getMsg());
            }
        });
    }


    /**
     * Merges a server response into advertiseModel field by field. Each field is copied only when
     * the matching CommonUtils check (isStringEmpty, isInterEmpty, isLongEmpty or isDoubleEmpty)
     * returns true for the server value. Fields that are not copied keep their default or asset
     * values.
     */
    private void saveAdvertise(AdvertiseModel model, rXGameCallBack.rxSplashCallback callBack) {

        if (CommonUtils.getInstance().isStringEmpty(model.getShow_log())) {
            advertiseModel.setShow_log(model.getShow_log());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAdtype())) {
            advertiseModel.setAdtype(model.getAdtype());
            // adTypes holds one char per letter of adtype, so "cg" becomes ['c', 'g']; an adtype
            // of exactly "t" also switches ConstantData.ISTOPON on.
            advertiseModel.setAdTypes(model.getAdtype().toCharArray());
            if (model.getAdtype().equals("t")) {
                ConstantData.ISTOPON = true;
            }
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getShow_log())) {
            advertiseModel.setShow_log(model.getShow_log());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getIs_initshow())) {
            advertiseModel.setIs_initshow(model.getIs_initshow());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAll_ad())) {
            advertiseModel.setAll_ad(model.getAll_ad());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getProvinces())) {
            advertiseModel.setProvinces(model.getProvinces());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAd_o())) {
            advertiseModel.setAd_o(model.getAd_o());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAd_v())) {
            advertiseModel.setAd_v(model.getAd_v());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAd_r())) {
            advertiseModel.setAd_r(model.getAd_r());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getAd_b())) {
            advertiseModel.setAd_b(model.getAd_b());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getAd_i())) {
            advertiseModel.setAd_i(model.getAd_i());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getCopenScreenID())) {
            advertiseModel.setCopenScreenID(model.getCopenScreenID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCinsertID())) {
            advertiseModel.setCinsertID(model.getCinsertID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCvideoID())) {
            advertiseModel.setCvideoID(model.getCvideoID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCrewardVideoID())) {
            advertiseModel.setCrewardVideoID(model.getCrewardVideoID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCbannerID())) {
            advertiseModel.setCbannerID(model.getCbannerID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCappID())) {
            advertiseModel.setCappID(model.getCappID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCappName())) {
            advertiseModel.setCappName(model.getCappName());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCcAndroidDrawID())) {
            advertiseModel.setCcAndroidDrawID(model.getCcAndroidDrawID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCcAndroidNativeID())) {
            advertiseModel.setCcAndroidNativeID(model.getCcAndroidNativeID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCinsertID2())) {
            advertiseModel.setCinsertID2(model.getCinsertID2());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCvideoID2())) {
            advertiseModel.setCvideoID2(model.getCvideoID2());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCrewardVideoID2())) {
            advertiseModel.setCrewardVideoID2(model.getCrewardVideoID2());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCbannerID2())) {
            advertiseModel.setCbannerID2(model.getCbannerID2());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getCopenScreenID2())) {
            advertiseModel.setCopenScreenID2(model.getCopenScreenID2());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getCcAndroidNativeID())) {
            advertiseModel.setCcAndroidNativeID(model.getCcAndroidNativeID());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getChorRewardVideoID())) {
            advertiseModel.setChorRewardVideoID(model.getChorRewardVideoID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getChorInsertID())) {
            advertiseModel.setChorInsertID(model.getChorInsertID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getCvideoID())) {
            advertiseModel.setCvideoID(model.getCvideoID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGdt_o())) {
            advertiseModel.setGdt_o(model.getGdt_o());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGdt_i())) {
            advertiseModel.setGdt_i(model.getGdt_i());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGdt_v())) {
            advertiseModel.setGdt_v(model.getGdt_v());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGdt_b())) {
            advertiseModel.setGdt_b(model.getGdt_b());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getGopenScreenID())) {
            advertiseModel.setGopenScreenID(model.getGopenScreenID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGappID())) {
            advertiseModel.setGappID(model.getGappID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGinsertID())) {
            advertiseModel.setGinsertID(model.getGinsertID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGbannerID())) {
            advertiseModel.setGbannerID(model.getGbannerID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGrewardVideoID())) {
            advertiseModel.setGrewardVideoID(model.getGrewardVideoID());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getGgAndroidNativeID())) {
            advertiseModel.setGgAndroidNativeID(model.getGgAndroidNativeID());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getGfullVideoId())) {
            advertiseModel.setGfullVideoId(model.getGfullVideoId());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getPaytype())) {
            advertiseModel.setPaytype(model.getPaytype());
        }
        // initminis is taken from the server only above 18: 25 replaces the local value, while 18
        // or 15 does not.
        if (CommonUtils.getInstance().isInterEmpty(model.getInitminis())) { //请求数据大于18时才覆盖当前值
            if (model.getInitminis() > 18) {
                advertiseModel.setInitminis(model.getInitminis());
            }
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getIsusead())) {
            advertiseModel.setIsusead(model.getIsusead());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getOpenrealname())) {
            advertiseModel.setOpenrealname(model.getOpenrealname());
        }

        // shownumdata is likewise taken only above 20: 21 is taken, 20 is not.
        if (CommonUtils.getInstance().isInterEmpty(model.getShownumdata())) {
            if (model.getShownumdata() > 20) {
                advertiseModel.setShownumdata(model.getShownumdata());
            }
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getFrist_cash())) {
            advertiseModel.setFrist_cash(model.getFrist_cash());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getMode_type())) {
            advertiseModel.setMode_type(model.getMode_type());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getProvinces())) {
            advertiseModel.setProvinces(model.getProvinces());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getReward_tips())) {
            advertiseModel.setReward_tips(model.getReward_tips());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getDevelop_area())) {
            advertiseModel.setDevelop_area(model.getDevelop_area());
        }



        if (CommonUtils.getInstance().isStringEmpty(model.getGame_center())) {
            advertiseModel.setGame_center(model.getGame_center());
        }
        if (CommonUtils.getInstance().isStringEmpty(model.getTappId())) {
            advertiseModel.setTappId(model.getTappId());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTappkey())) {
            advertiseModel.setTappkey(model.getTappkey());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTbanner())) {
            advertiseModel.setTbanner(model.getTbanner());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTfullvideo())) {
            advertiseModel.setTfullvideo(model.getTfullvideo());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getThorFullVideo())) {
            advertiseModel.setThorFullVideo(model.getThorFullVideo());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getThorinsert())) {
            advertiseModel.setThorinsert(model.getThorinsert());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getThorReward())) {
            advertiseModel.setThorReward(model.getThorReward());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTinsert())) {
            advertiseModel.setTinsert(model.getTinsert());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTnative())) {
            advertiseModel.setTnative(model.getTnative());
        }

        if (CommonUtils.getInstance().isStringEmpty(model.getTreward())) {
            advertiseModel.setTreward(model.getTreward());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getTsplash())) {
            advertiseModel.setTsplash(model.getTsplash());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getForcerealname())) {
            advertiseModel.setForcerealname(model.getForcerealname());

        }

        if (CommonUtils.getInstance().isStringEmpty(model.getKappId())) {
            advertiseModel.setKappId(model.getKappId());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getKappName())) {
            advertiseModel.setKappName(model.getKappName());
        }


        if (CommonUtils.getInstance().isStringEmpty(model.getOnlinecoin())) {
            advertiseModel.setOnlinecoin(model.getOnlinecoin());
        }


        if (CommonUtils.getInstance().isLongEmpty(model.getKfullVideo())) {
            advertiseModel.setKfullVideo(model.getKfullVideo());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKhorfullVideo())) {
            advertiseModel.setKhorfullVideo(model.getKhorfullVideo());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKrewardVideo())) {
            advertiseModel.setKrewardVideo(model.getKrewardVideo());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKhorRewardVideo())) {
            advertiseModel.setKhorRewardVideo(model.getKhorRewardVideo());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKinsert())) {
            advertiseModel.setKinsert(model.getKinsert());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKnavtive())) {
            advertiseModel.setKnavtive(model.getKnavtive());
        }

        if (CommonUtils.getInstance().isLongEmpty(model.getKsplash())) {
            advertiseModel.setKsplash(model.getKsplash());
        }


        if (CommonUtils.getInstance().isDoubleEmpty(model.getAdcpm())) {
            advertiseModel.setAdcpm(model.getAdcpm());
        }


        MyLog.d(RXmanager.class.getName(), "--------------rXmanager------------");
        // These four values are copied without any check, so a missing server value replaces the
        // local one.
        advertiseModel.setDyAd(model.getDyAd());
        advertiseModel.setXwAd(model.getXwAd());
        advertiseModel.setMgAd(model.getMgAd());

        advertiseModel.setXlxads(model.getXlxads());

        // Called after the merge, as it is in the failure path of getAdvertise.
        ManagerUtil.createAdTypeModel();

        // A forcerealname of "1" turns REALNAMEFAILECLOSE off; null or any other value turns it
        // on.
        if (model.getForcerealname() != null && model.getForcerealname().equals("1")) {
            ConstantData.REALNAMEFAILECLOSE = false;
        } else {
            ConstantData.REALNAMEFAILECLOSE = true;
        }
        // Logging is enabled only when show_log is exactly "1".
        MyLog.DEBUG = advertiseModel.getShow_log().equals("1");

        // Marked last, so getAdvertise short-circuits only after the merge and the flags above are
        // complete; when the callback is cal, it then starts the SDKs.
        advertiseModel.setGetServeData(true);
        if (callBack != null) {
            callBack.callback();
        }
    }


    /*初始化数据*/
    private void initAdCommonData() {
        // Seeds advertiseModel from ConstantData before any asset or server data, so fields that
        // neither source fills keep these values.
        advertiseModel.setAdtype(ConstantData.adtype);
        advertiseModel.setShow_log(ConstantData.show_log);
        advertiseModel.setIs_double(ConstantData.is_double);
        advertiseModel.setIs_initshow(ConstantData.is_initshow);
        advertiseModel.setAll_ad(ConstantData.all_ad);
        advertiseModel.setProvinces(ConstantData.provinces);
        advertiseModel.setAd_o(ConstantData.ad_o);
        advertiseModel.setAd_v(ConstantData.ad_v);
        advertiseModel.setAd_r(ConstantData.ad_r);
        advertiseModel.setAd_i(ConstantData.ad_i);
        advertiseModel.setAd_b(ConstantData.ad_b);
        advertiseModel.setGdt_b(ConstantData.gdt_b);
        advertiseModel.setGdt_i(ConstantData.gdt_i);
        advertiseModel.setGdt_o(ConstantData.gdt_o);
        advertiseModel.setGdt_v(ConstantData.gdt_v);
        advertiseModel.setInitminis(ConstantData.initminis);
        advertiseModel.setIsusead(ConstantData.isusead);
        advertiseModel.setOpenrealname(ConstantData.openrealname);
        advertiseModel.setShownumdata(ConstantData.shownumdata);
    }

    /**
     * 显示当前的数据
     */
    public void testAdvertise() {
        // Logs the whole current configuration.
        MyLog.d(advertiseModel.toString());
    }


    /**
     * Builds a User from a random nickname and device details and registers or logs in through
     * toLogin. If advertiseModel is null, nothing is sent and the callback is never called.
     */
    public void loginOrReg(rXGameCallBack.loginCallback back) {
        String nickname = CommonUtils.randomNickname(0);
        String regtype = "androidid";
        RXmanager rxManager = RXmanager.newInstance();
        //判断广告配置是否存在
        if (rxManager.advertiseModel != null) {
            //获取channelid
            String channelid = rxManager.advertiseModel.getChannelId();
            String platform = "android";
            String androidID = CommonUtils.getAndroidID();
            String appname = CommonUtils.getAppName();
            String oaid = AndroidDeviceUtil.getDevideID();
            String packages = Util.getPackages(application);
            String requestip = Util.getHostIP();
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String releaseVersion = Build.VERSION.RELEASE;
            User user = new User(nickname, regtype, channelid, platform, androidID, appname, oaid, packages, requestip, brand, model, releaseVersion);
            toLogin(user, back);
        }
    }

    //用户登录或者注册
    private void toLogin(User user, rXGameCallBack.loginCallback back) {
        // Start time in seconds, kept to log the round trip: a start of 100 and an end of 103 logs
        // 3.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        MyLog.d(RXmanager.class.getSimpleName(), " toLogin  start======: " + currentTimeMillis);
        Api.getInstance().loginOrReg(user).subscribe(new HttpObserver<DetailResponse<UserModel>>() {
            @Override
            public void onSucceeded(DetailResponse<UserModel> data) {
                MyLog.d(RXmanager.class.getName(), data.getData().toString());
                // Stored statically so other code can reach the logged-in user; a failed login
                // leaves it unchanged.
                userModel = data.getData();
                if (back != null) {
                    back.callback(true);
                }
                long end = System.currentTimeMillis() / 1000;
                MyLog.d(RXmanager.class.getSimpleName(), " toLogin  start======: " + (end));
                MyLog.d(RXmanager.class.getSimpleName(), " toLogin  两者相差======: " + (end - currentTimeMillis));
                MyLog.d(RXmanager.class.getSimpleName(), " toLogin  userModel======: " + userModel.toString());
            }

            @Override
            public boolean onFailed(DetailResponse<UserModel> data, Throwable e) {
                if (back != null) {
                    back.callback(false);
                }
                long end = System.currentTimeMillis() / 1000;
                MyLog.d(RXmanager.class.getSimpleName(), " toLogin  start======: " + (end));
                MyLog.d(RXmanager.class.getSimpleName(), " toLogin  两者相差======: " + (end - currentTimeMillis));
                return super.onFailed(data, e);
            }
        });

    }


    //activity 生命周期*****

    public void onPause() {
        // Only forwards to YmManager; the delayed ad timers keep running while the Activity is
        // paused.
        YmManager.newInstance().onPause();
        MyLog.d(RXmanager.class.getName(), "onPause");
    }


    /**
     * Cancels and drops both timers so that a later initAdDelay creates a fresh one; called from
     * onDestroy.
     */
    private void onPauseTimer() {
        if (insertTimer != null) {
            insertTimer.cancel();
            insertTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Rebinds the static activity to the resumed one and sets both banner flags from the same
     * argument.
     */
    public void onResume(Activity _activity, boolean isShowBanner) {
        MyLog.d(RXmanager.class.getName(), "onResume");
        activity = _activity;
        ConstantData.isShowBanner = isShowBanner;
        ConstantData.ISCOINGAME = isShowBanner;
        YmManager.newInstance().onResume();

    }

    /**
     * Tears down the insert dialog manager and the timers; YmManager is destroyed only when
     * ConstantData.isYmAutoCount is set.
     */
    public void onDestroy() {
        MyLog.d(RXmanager.class.getName(), "onDestroy");
        DialogInsertDoubleFullNativeManager.onDestroy();
        onPauseTimer();

        if (ConstantData.isYmAutoCount) { //判读SDK是否主动统计SDK
            YmManager.newInstance().onDestroy();
        }
    }

}
