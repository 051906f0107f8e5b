/*
 * Entry point for the Kuaishou ad features. It initializes the SDK in the app's main process,
 * forwards each kind of ad to that kind's own manager singleton, and answers whether a slot in the
 * shared advertiseModel is unset, which the reward and splash code check before requesting.
 */
package com.ls.rxgame.kuaishou;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.ls.rxgame.kuaishou.util.AdSDKInitUtil;
import com.ls.rxgame.kuaishou.util.SystemUtil;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.RXmanager;

public class KuaishouManager {

    public static KuaishouManager instance;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static KuaishouManager getInstance(){
        if (instance==null){
            instance=new KuaishouManager();
        }
        return instance;
    }

    public void initAppliaction(Application apl, rXGameCallBack.ksInit callback){

        // Set up only when the current process name equals the package name, so other processes of
        // the same app skip it; initSDK runs before start.
        if (SystemUtil.getCurrentProcessName(apl).equals(apl.getPackageName())) {

            AdSDKInitUtil.initSDK(apl,callback);
            KsAdSDK.start( );

        }

    }

    public void showReward(Activity activity ,rXGameCallBack.rxRewardFinishCallback callback) {
        KsRewardManager.getInstance().show(activity,callback);
    }
    public void showFullVideo(Activity activity , final rXGameCallBack.rxInsertFinishCallback callback ) {

        FullVideoManager.getInstance().show(activity,callback);
    }

    public void showInsert(Activity activity , final rXGameCallBack.rxInsertFinishCallback callback) {
        InsertManager.getInstance().show(activity,callback);
    }

    public void showNav(Activity activity , FrameLayout container , final rXGameCallBack.rXNativeFullCallback rXFullBack) {


        NativeManager.getInstance().show(activity, container, rXFullBack);

    }

    /**
     * Returns true when advertiseModel is missing, or when the field matching type is unset: null
     * for Tpye.kappId and 0 for each slot id. For example, Tpye.ksplash with getKsplash() of 0
     * gives true, while a type matching none of the checks gives false once the model exists.
     */
    public boolean isEmpty(String type){

        RXmanager managerNew= RXmanager.newInstance();
        if (managerNew.advertiseModel==null){
            return true;
        }

        if (managerNew.advertiseModel.getKappId()==null&&type.equals(Tpye.kappId)){
            return true;
        }

        if (managerNew.advertiseModel.getKfullVideo()==0&&type.equals(Tpye.kfullVideo)){
            return true;
        }
        if (managerNew.advertiseModel.getKhorfullVideo()==0&&type.equals(Tpye.khorfullVideo)){
            return true;
        }
        if (managerNew.advertiseModel.getKrewardVideo()==0&&type.equals(Tpye.krewardVideo)){
            return true;
        }

        if (managerNew.advertiseModel.getKinsert()==0&&type.equals(Tpye.kinsert)){
            return true;
        }
        if (managerNew.advertiseModel.getKnavtive()==0&&type.equals(Tpye.knavtive)){
            return true;
        }

        if (managerNew.advertiseModel.getKsplash()==0&&type.equals(Tpye.ksplash)){
            return true;
        }

        if (managerNew.advertiseModel.getKhorRewardVideo()==0&&type.equals(Tpye.khorRewardVideo)){
            return true;
        }


        return false;
    }

}
