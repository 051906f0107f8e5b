/*
 * Shows a dialog with two native ad slots in portrait, or one slot in landscape, then sets up the
 * close button that both orientations share. show clears the two load-fail flags and builds the
 * dialog through DialogInsertFullNativeUtil. It then fills the containers and wires the close
 * button. nativeIsShow is only ever set to false here: by the close button and by the landscape
 * ad-close callback.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ls.rxgame.R;
import com.ls.rxgame.csj.CsjDoubleFullNativeExpress;
import com.ls.rxgame.dialog.DialogInsertFullNativeUtil;
import com.ls.rxgame.dialog.DialogInsertNativeUtil;
import com.ls.rxgame.gdt.GdtNativeDoubleFullADUnified;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.manager.model.NativeModel;
import com.ls.rxgame.util.DisplayUtil;
import com.ls.rxgame.util.Util;

/**
 *   互动插播
 */
public class DialogInsertDoubleFullNativeManager_1 {
    /**
     * Model of the dialog built by the latest show call, replaced on every call.
     */
    private  NativeModel nativeModel;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private volatile static DialogInsertDoubleFullNativeManager_1 instance = null;
    /**
     *   双信息流广告
     * */
    public static boolean nativeFullCsjLoadFail=false;
    /**
     * Both load-fail flags are reset at the start of every show; this class never sets them to
     * true.
     */
    public static boolean nativeFullGdtLoadFail=false;

    public static DialogInsertDoubleFullNativeManager_1 getInstance() {
        if (instance == null) {
            instance = new DialogInsertDoubleFullNativeManager_1();
        }
        return instance;
    }

    public  static boolean nativeIsShow=false;

    public void show(final Activity activity, final float widht, final float height) {
        nativeFullCsjLoadFail=false;
        nativeFullGdtLoadFail=false;
        View dialogView=null;
        final LinearLayout.LayoutParams params;
        // Called with the shared RXmanager.activity, not the activity argument.
        Util.getLocalAndTelephonyManager(RXmanager.activity);
        boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        if(isPortrait){
            /**
             *  竖屏
             * */
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_double_full_nav_pro);
            // A null model means no dialog was built, so the method returns before it touches any
            // view.
            if (nativeModel==null)return;
            dialogView= nativeModel.getDialogView();
            FrameLayout container = (FrameLayout) nativeModel.getDialogView().findViewById(R.id.container);
            FrameLayout container1 = (FrameLayout) nativeModel.getDialogView().findViewById(R.id.container1);

            long time=System.currentTimeMillis();
            // The cast needs the container's parent in the layout to be a LinearLayout; 24dp is
            // converted to pixels for the current screen density.
            params= (LinearLayout.LayoutParams) container.getLayoutParams();

            int dip2px = DisplayUtil.dip2px(nativeModel.getDialogView().getContext(), 24);
            params.topMargin=dip2px;
            container.setLayoutParams(params);

            // 按秒数奇偶交换两个广告的位置
            long currentTime=(System.currentTimeMillis()/1000)%2;
            // currentTime is the parity of the epoch second. An odd count such as 7 gives 1, so
            // the CsjDoubleFullNativeExpress ad fills container and the
            // GdtNativeDoubleFullADUnified ad fills container1; an even second swaps them.
            if(currentTime==1){
                // Both ads get a null close callback, so in portrait this class dismisses the
                // dialog only from the close button.
                CsjDoubleFullNativeExpress.getInstance().show(container,widht,height,null);
                GdtNativeDoubleFullADUnified.getInstance().show(container1,widht,height,null);
            }else {
                CsjDoubleFullNativeExpress.getInstance().show(container1,widht,height,null);
                GdtNativeDoubleFullADUnified.getInstance().show(container,widht,height,null);
            }

        }else {

            /**
             *  横屏
             * */
            nativeModel = DialogInsertFullNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_double_full_nav_pro);
            if (nativeModel==null)return;
            dialogView= nativeModel.getDialogView();
            FrameLayout container = (FrameLayout) nativeModel.getDialogView().findViewById(R.id.container);
            long time=System.currentTimeMillis();
            DisplayMetrics dm = new DisplayMetrics();
            RXmanager.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // In landscape the ad width comes from the height argument and the ad height from the
            // screen's pixel height. For example, height 600 on a screen 1080 pixels tall gives an
            // ad of 600 by 1080.
            int wid = dm.heightPixels;
            int widht1 = (int) height;
            int height1 = wid;
            // The 40dp top margin is applied only when the millisecond clock is a multiple of 3;
            // otherwise the layout's own margin stays.
            if((time)%3==0){
                params= (LinearLayout.LayoutParams) container.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(nativeModel.getDialogView().getContext(), 40);
                params.topMargin=dip2px;
                container.setLayoutParams(params);

            }
            // When the ad closes, the callback dismisses the dialog and clears nativeIsShow; the
            // final true is passed to actionAdNative as it is.
            RXmanager.newInstance().actionAdNative(container,widht1,height1, new rXGameCallBack.rxNativeCloseCallback() {
                @Override
                public void callback() {
                    DialogInsertFullNativeUtil.getInstance().dismiss();
                    nativeIsShow=false;
                }
            },true);
        }
        // dialogView is non-null here, because both branches return early when nativeModel is null.
        final ImageButton ib_close_button = (ImageButton)dialogView.findViewById(R.id.ib_close_button);
        DialogInsertNativeUtil.getInstance().iconcloseShow2(activity, ib_close_button,false,false);
        // Tapping the button has the same effect as the landscape ad-close callback.
        ib_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInsertFullNativeUtil.getInstance().dismiss();
                nativeIsShow=false;
            }
        });
    }


}
