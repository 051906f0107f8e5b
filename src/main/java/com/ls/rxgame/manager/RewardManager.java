/*
 * Shows a rewarded video and reports the reward through callbacks. show first applies the
 * frequency gate. It then either waits for a ToponManager load (when ManagerUtil.checkIsTopOn is
 * true and the orientation's TopOn reward id is set) or goes straight into showRxReward.
 * showRxReward walks the char-array network list via actionAd, using the static adTimes cursor.
 * When every entry fails, the run falls back to TopOn or to an insert or native dialog. A finished
 * video is either reported to the caller or, with tips on, paid out through a gift dialog whose
 * button reports via RXmanager's callback. The static flags are shared across calls and decide
 * whether a later TopOn load starts the list or reports directly.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.csj.showADAction;
import com.ls.rxgame.dialog.DialogGetGift;
import com.ls.rxgame.gdt.RewardVideo;
import com.ls.rxgame.gdt.showGdtADAction;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.kuaishou.KuaishouManager;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.DisplayUtil;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxhttp.util.ToastUtil;
import com.ls.rxlog.MyLog;

public class RewardManager {

    private static RewardManager instance;

    /**
     * Set to true when the network list is used up without a finished video.
     */
    public static boolean isRewardToInsert = false;
    public static boolean reWardToinsertIsCall = false;
    /**
     * When true, showTOPON returns at once.
     */
    public static boolean isComonTOPON = false;
    /**
     * Cleared at the start of show and set when the list falls back to TopOn. A TopOn load that
     * arrives afterwards then reports through RXmanager's callback instead of starting the list
     * again.
     */
    public static boolean isRxToTopOn = false;
    /**
     * Index of the next entry in the list. It is reset on finish, when the list is used up, and
     * after more than interValTime seconds without a request.
     */
    private static int adTimes = 0;
    public  String showType = ConstantData.REWARDCSJ;
    View showDialog;
    int height;
    FrameLayout container;
    private Button bt_getgift;
    private TextView tv_gift_name;
    private TextView tv_title;
    private ImageButton ib_close_button;
    private rXGameCallBack.rxRewardFinishCallback callback;

    /**
     * Time of the last accepted request, and the gap in seconds after which the cursor starts
     * over. Example: with actionTime 100, a request at 106 gives 6 > 5, resets the cursor and
     * stores 106. A request at 104 keeps the cursor.
     */
    static long actionTime = 0;
    static long interValTime = 5;


    public static RewardManager newInstance() {
        if (instance == null) {
            instance = new RewardManager();
        }
        return instance;
    }

    /**
     * isCallback true keeps the current showType. isControlReward turns on the frequency gate
     * below.
     */
    public void show(boolean isCallback, boolean isControlReward,rXGameCallBack.rxAdCallback callback) {
        isRxToTopOn = false ;

        if (!ConstantData.isDelayInitBanner){ //不是延迟加载banner 才触发banner
            BannerManager.newInstance().show(false);
        }

        if (!isCallback){
            showType = ManagerUtil.checkAdRewardType();
        }

        // When requests come too often, the caller gets getProps with amount 0 and false, an
        // optional toast is shown, and no ad is requested.
        if (!ManagerUtil.isShowReward() && isControlReward){
            if (ConstantData.isShowToast){
                RXmanager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance(RXmanager.activity).successShortToastGrovity("激励视频操作过于频繁,请"+ManagerUtil.interValTimeStr(ManagerUtil.intervalTime)+"后重试...");
                    }
                });
            }
            if (callback != null){
                callback.getProps(RXmanager.isPropsStatus,"reward",0,false);
            }
            return;
        }



       // In the TopOn path the list only runs after TopOn reports isLoad true. A false report does
       // nothing here.
       if (ManagerUtil.checkIsTopOn() && checkIsEmptyReward()){
           MyLog.d(RewardManager.class.getName(),"TopOn");
           ToponManager.getInstance().showReward(RXmanager.activity, new rXGameCallBack.topOnReward() {
               @Override
               public void callback(boolean isLoad) {
                   if (isLoad){
                       if (!isRxToTopOn){ //如果rx广告在topon之前 那么使用rx广告 ，否则 使用回调
                           showRxReward(isCallback,callback);
                       }else {
                           if (RXmanager.newInstance().callback != null){
                               RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus,"reward",0,false);
                               // Clearing the callback after one report keeps the same reward from
                               // being reported twice.
                               RXmanager.newInstance().callback = null ;
                           }
                       }
                   }
               }
           });
       }else {
           showRxReward(isCallback,callback);
       }
    }

    /**
     * Returns true when the TopOn reward id for the current orientation is non-empty: getTreward
     * in portrait, getThorReward in landscape. It expects RXmanager.activity and advertiseModel to
     * be set.
     */
    private boolean checkIsEmptyReward() {
        AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
        boolean isPortrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
        if (isPortrait && advertiseModel.getTreward() != null &&  advertiseModel.getTreward().length() > 0){
            return true;
        }else if (!isPortrait && advertiseModel.getThorReward() != null &&advertiseModel.getThorReward().length() > 0){
            return true;
        }
        return false;
    }

    /**
     * Builds the callback that drives the list. isNextAd false ends the run, and true asks for the
     * next entry or, at the end, the fallback.
     */
    private void showRxReward(boolean isCallback,rXGameCallBack.rxAdCallback rxAdCallback) {
        char[] adType = ManagerUtil.getAdType();
        this.callback = new rXGameCallBack.rxRewardFinishCallback() {
            @Override
            public void callback(boolean isNextAd, boolean isComplete) {
                MyLog.d(RewardManager.class.getName(),"====isNextAd===="+isNextAd);
                if (!isNextAd){
                    initTimes();
                    // With tips on, a finished video is paid through the gift dialog's button.
                    if (isComplete && RXmanager.newInstance().isShowTips) {
                        showGetGift(RXmanager.activity, RXmanager.msgData, RXmanager.msgData, RXmanager.andIDData, RXmanager.newInstance().title);
                    } else if (rxAdCallback != null) {
                        rxAdCallback.getProps("success", RXmanager.msgData, RXmanager.andIDData, isComplete);
                    }
                }else {
                    // All entries have failed. With a TopOn id the run hands over to showTOPON.
                    // Without one it shows a native dialog, or an insert when there is no
                    // activity, and still reports success with the isComplete flag it received.
                    if(adType.length == adTimes ){
                        initTimes();
                        isRewardToInsert = true ;
                        if (checkIsEmptyReward()){
                            MyLog.d(RewardManager.class.getName(),"====isRxToTopOn===="+isRxToTopOn);
                            showTOPON();
                            isRxToTopOn = true;
                        }else {
                            if (RXmanager.activity != null){
                                DialogInsertDoubleFullNativeManager.getInstance().show(RXmanager.activity,0,0);
                            }else {
                                InsertManager.newInstance().show(true);
                            }
                            if (rxAdCallback != null) {
                                rxAdCallback.getProps("success", RXmanager.msgData, RXmanager.andIDData, isComplete);
                            }
                        }
                    }else {
                        // RewardManager.this.callback is this same object unless a later
                        // showRxReward replaced it.
                        actionAd(adType,RewardManager.this.callback);
                    }
                }
            }
        };
        // callback here is the field just assigned, so the first request and the retries share one
        // object.
        actionAd(adType,callback);
    }

    /**
     * Returns without calling back when there is no activity, so callers must not wait on a reply
     * in that case.
     */
    private static void actionAd( char[] adType, rXGameCallBack.rxRewardFinishCallback callback) {
        Activity activity = RXmanager.activity;
        if (activity == null) {
            return;
        }

        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        if ((currentTimeSeconds - actionTime) > interValTime) {
            actionTime = currentTimeSeconds ;
            initTimes();
        }
        // One network per call, the entry at adTimes, then the cursor advances. An unknown entry is
        // passed over as a failed one; an empty list or no activity requests nothing and never
        // calls back.
        for (int i = 0; i < adType.length; i++) {
            if (adTimes >= adType.length) {
                adTimes = adType.length - 1;
            }
            if (adType[adTimes] == AdType.ksAd) {
                MyLog.d(RewardManager.class.getName(), "RewardVideo--- KSManager调用");
                adTimes++;
                // An uninitialised network is set up first. A failed setup reports (true, false),
                // so the list moves on to the next entry.
                if (!RXmanager.isKsInit) {
                    RXmanager.initKs(new rXGameCallBack.ksInit() {
                        @Override
                        public void callback(boolean isCallback) {
                            MyLog.d(RewardManager.class.getName(),"callback---"+isCallback);
                            if (isCallback){
                                KuaishouManager.getInstance().showReward(activity,callback);
                            }else {
                                if (callback != null){
                                    callback.callback(true,false);
                                }
                            }
                        }
                    });

                } else {
                    KuaishouManager.getInstance().showReward(activity, callback);
                }
                break;
            } else if (adType[adTimes] == AdType.csjAd) {
                MyLog.d(RewardVideo.class.getName(), "RewardVideo--- initCSJ调用");
                adTimes++;
                // The selected network's action gets the same callback, and its result re-enters
                // the callback built in showRxReward.
                showADAction.showAdRewardAction(callback);

                break;
            } else if (adType[adTimes] == AdType.gdtAd) {
                MyLog.d(RewardVideo.class.getName(), "RewardVideo--- initGDT调用");
                adTimes++;
                showGdtADAction.showReVideoAction(callback);
                break;
            } else {
                adTimes++;
                if (callback != null) {
                    callback.callback(true, false);
                }
                break;
            }
        }
    }

    private static void initTimes() {
        adTimes = 0;
    }


    /**
     * When mode_type is "1" no dialog is shown, and nothing is reported to RXmanager's callback
     * from here.
     */
    public void showGetGift(Activity activity, String callMsgData, String msgData, int AndIDData, String appName) {
        if (RXmanager.newInstance().advertiseModel.getMode_type().equals("1")){
            return ;
        }
        // The millisecond clock modulo 3 picks the ad placement. In portrait, a remainder of 1
        // (for example 1000 % 3) moves the container down 353 dp. In landscape, a remainder of 0
        // (for example 999 % 3) moves it down 45 dp. Other remainders keep the layout's margin.
        long currentTimeMillis = System.currentTimeMillis();
        if (Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext())) {
            DialogGetGift dialog = DialogGetGift.getInstance();
            showDialog = dialog.showDialog(activity, R.layout.dialog_reward_tips_pro);
            container = (FrameLayout) showDialog.findViewById(R.id.container);
            tv_title = (TextView) showDialog.findViewById(R.id.tv_title);
            tv_gift_name = (TextView) showDialog.findViewById(R.id.tv_gift_name);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.leftMargin = 0;
            if (currentTimeMillis % 3 == 1) {
                height = DisplayUtil.dip2px(showDialog.getContext(), 353);
                layoutParams.topMargin = height;
                container.setLayoutParams(layoutParams);
            }
            bt_getgift = (Button) showDialog.findViewById(R.id.bt_getgift);
            // Tapping the button dismisses the dialog and reports the reward with true.
            bt_getgift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogGetGift.getInstance().dismiss();
                    if (RXmanager.newInstance().callback != null){
                        RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus,callMsgData,AndIDData,true);
                    }
                }
            });
            // Loads a 340 by 360 native ad into the dialog's container. Its close dismisses the
            // dialog and reports with false.
            RXmanager.newInstance().actionAdNative(container, 340, 360, new rXGameCallBack.rxNativeCloseCallback() {
                @Override
                public void callback() {
                    DialogGetGift.getInstance().dismiss();
                    if (RXmanager.newInstance().callback != null){
                        RXmanager.newInstance().callback.getProps(RXmanager.isPropsStatus,callMsgData,AndIDData,false);
                    }
                }
            },false);
        } else {
            DialogGetGift dialog = DialogGetGift.getInstance();
            showDialog = dialog.showDialog(activity, R.layout.dialog_reward_tips_hro);
            container = (FrameLayout) showDialog.findViewById(R.id.container);
            tv_title = (TextView) showDialog.findViewById(R.id.tv_title);
            tv_gift_name = (TextView) showDialog.findViewById(R.id.tv_gift_name);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.leftMargin = 0;
            if (currentTimeMillis % 3 == 0) {
                height = DisplayUtil.dip2px(showDialog.getContext(), 45);
                layoutParams.topMargin = height;
                container.setLayoutParams(layoutParams);
            }
            ib_close_button = (ImageButton) showDialog.findViewById(R.id.ib_close_button);
            // In landscape the close button only dismisses the dialog and reports nothing.
            ib_close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogGetGift.getInstance().dismiss();
                }
            });
            // Loads a 340 by 340 native ad. Its close only dismisses the dialog and reports
            // nothing.
            RXmanager.newInstance().actionAdNative(container, 340, 340, new rXGameCallBack.rxNativeCloseCallback() {
                @Override
                public void callback() {
                    DialogGetGift.getInstance().dismiss();
                }
            },false);

        }
        // Both labels are set only when the layout provides them and a name is given.
        if (appName != null) {
            if (tv_title != null && tv_gift_name != null) {
                tv_title.setText(appName + "领取");
                tv_gift_name.setText(appName + "礼包");
            }
        }
    }

    /**
     * Sets isRxToTopOn before the request, so a TopOn load that ends in show's path is reported
     * instead of starting the list again. A load reported as true only brings up a toast here.
     */
    public void showTOPON(){
        if (isComonTOPON){
            return;
        }
        isRxToTopOn = true ;
        MyLog.d(RewardManager.class.getName(),"showTOPON: ");
        ToponManager.getInstance().showReward(RXmanager.activity, new rXGameCallBack.topOnReward() {
            @Override
            public void callback(boolean isLoad) {
                if (isLoad){
                    com.ls.rxgame.util.ToastUtil.getInstance().showToast("广告加载失败,请稍后重试");
                }

            }
        });
    }
}
