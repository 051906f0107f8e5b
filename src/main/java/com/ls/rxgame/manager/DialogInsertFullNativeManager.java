/*
 * Shows a dialog holding one full native ad, guarded by the shared ConstantData.NativeIsShow flag.
 * show builds the dialog from one layout in both orientations; they differ only in the top margin
 * of the ad container. It then sizes the ad from the screen metrics and passes the container to
 * RXmanager.actionAdFullNative. Either the ad's close callback or the close button dismisses the
 * dialog and releases the guard.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.dialog.DialogInsertFullNativeUtil;
import com.ls.rxgame.dialog.DialogInsertNativeUtil;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.model.NativeModel;
import com.ls.rxgame.util.DisplayUtil;
import com.ls.rxgame.util.Util;

/**
 *   互动插播   全屏原生广告
 */
public class DialogInsertFullNativeManager {
    /**
     * Model of the dialog built by the latest show call.
     */
    private  NativeModel nativeModel;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private volatile static DialogInsertFullNativeManager instance = null;

    public static DialogInsertFullNativeManager getInstance() {
        if (instance == null) {
            instance = new DialogInsertFullNativeManager();
        }
        return instance;
    }



    public void show(final Activity activity, final float widht, final float height) {
        // Called with the shared RXmanager.activity, not the activity argument.
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        // ConstantData.NativeIsShow stops a second dialog from stacking on this one. It is set
        // before the dialog is built. The ad close callback and the close button below clear it, and
        // so does a dialog that could not be built.
        if(ConstantData.NativeIsShow)return;
        ConstantData.NativeIsShow=true;
        View dialogView=null;
        FrameLayout container=null;
        if(isPortrait){
            /**
             *  竖屏
             * */
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_double_full_nav_pro);
            if (nativeModel==null) {
                ConstantData.NativeIsShow=false;
                return;
            }
            dialogView= nativeModel.getDialogView();
            container = (FrameLayout) nativeModel.getDialogView().findViewById(R.id.container);

            long time=System.currentTimeMillis();
            // Portrait always gets a 24dp top margin; the cast needs the container's parent to be
            // a LinearLayout.
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) container.getLayoutParams();
            int dip2px = DisplayUtil.dip2px(nativeModel.getDialogView().getContext(), 24);
            params.topMargin=dip2px;
            container.setLayoutParams(params);

        }else {

            /**
             *  横屏
             * */
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_double_full_nav_pro);
            if (nativeModel==null) {
                ConstantData.NativeIsShow=false;
                return;
            }
            dialogView= nativeModel.getDialogView();
            container = (FrameLayout) nativeModel.getDialogView().findViewById(R.id.container);
            long time=System.currentTimeMillis();
            // Landscape gets a 40dp top margin only when the millisecond clock is a multiple of 3.
            if((time)%3==0){
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) container.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(nativeModel.getDialogView().getContext(), 40);
                params.topMargin=dip2px;
                container.setLayoutParams(params);
            }

        }
        final ImageButton ib_close_button = (ImageButton)dialogView.findViewById(R.id.ib_close_button);
        // Runs for both orientations on the same close button, before its click listener is set.
        DialogInsertNativeUtil.getInstance().iconcloseShow2(activity, ib_close_button,false,false);

        DisplayMetrics dm = new DisplayMetrics();
        // The size ignores the widht and height arguments. On a 1080 by 2000 pixel screen, widht1
        // is (int)(1080*0.55)=594 and height1 is (int)(2000*0.6)=1200, stored as a float.
        RXmanager.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int wid = dm.widthPixels;
        int widht1 = (int) (wid * 0.55);
        float height1 = (int) (dm.heightPixels * 0.6);
        // The ad-close callback is one of the two paths that release NativeIsShow once the dialog
        // is shown.
        RXmanager.newInstance().actionAdFullNative(container,widht1,height1, new rXGameCallBack.rxNativeCloseCallback() {
            @Override
            public void callback() {
                DialogInsertFullNativeUtil.getInstance().dismiss();
                ConstantData.NativeIsShow=false;
            }
        });


        // Either the ad callback or this button alone is enough to dismiss the dialog and release
        // the guard.
        ib_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInsertFullNativeUtil.getInstance().dismiss();
                ConstantData.NativeIsShow=false;
            }
        });
    }


}
