/*
 * Shows a native ad dialog by one of two paths: a ToponManager path or an RXmanager path. show
 * ignores its widht and height arguments and uses half the screen width and height instead. It
 * takes the ToponManager path when ManagerUtil.checkIsTopOn() is true and isOnlyShowRx is false,
 * and the RXmanager path otherwise. Both paths share the static nativeIsShow guard: each sets it
 * before building its dialog, and the ad callback or close button clears it. When the ToponManager
 * callback reports false, its dialog is dismissed and the RXmanager path is tried with the same
 * size and orientation.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.ls.rxgame.R;
import com.ls.rxgame.dialog.DialogInsertNativeUtil;
import com.ls.rxgame.lisenter.rXGameCallBack;
import com.ls.rxgame.topon.ToponManager;
import com.ls.rxgame.util.DisplayUtil;
import com.ls.rxgame.util.ManagerUtil;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

/**
 *   互动插播   原生广告
 */
public class DialogInsertNativeManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private volatile static DialogInsertNativeManager instance = null;

    public static DialogInsertNativeManager getInstance() {
        if (instance == null) {
            instance = new DialogInsertNativeManager();
        }
        return instance;
    }



    /**
     * Public and static, so other classes can read or reset the guard that both dialog paths
     * share.
     */
    public  static boolean nativeIsShow=false;

    public void show(final Activity activity, final float widht, final float height, boolean isOnlyShowRx) {


        Util.getLocalAndTelephonyManager(RXmanager.activity);
        final boolean isPortrait = Util.isScreenOriatationPortrait(activity.getApplicationContext());
        // For a 1080 by 2340 pixel display, widht1 is 540 and height1 is 1170. The int cast drops
        // any fraction before the value is widened back to float.
        float widht1 = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.5);
        float height1 = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getHeight() * 0.5);

        // isOnlyShowRx true forces the RXmanager path even when ToponManager is enabled.
        if(ManagerUtil.checkIsTopOn() && !isOnlyShowRx){
            MyLog.d(DialogInsertNativeManager.class.getName(),"TopOn");
            showTopOnDialogInsertNative( activity,  widht1,  height1,  isPortrait);
        }else {
            showRxDialogInsertNative( activity,  widht1,  height1,  isPortrait);
        }

    }

    private void showTopOnDialogInsertNative(final Activity activity, final float widht, final float height, boolean isPortrait) {
        // The null check comes before the guard is set, so a null activity cannot leave
        // nativeIsShow stuck at true.
        if(activity==null){
            return;
        }
        // A call made while a dialog is up returns with no effect.
        if(nativeIsShow)return;
        nativeIsShow=true;
        ATNativeAdView nativeAdView=null;
        View dialogView=null;
        if(isPortrait){
            /**
             *  竖屏
             * */
            dialogView= DialogInsertNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_nav_topon_pro);
            // The layout must contain an ATNativeAdView with id native_ad_view, because
            // ToponManager.showNavited renders the ad into that view.
            nativeAdView = (ATNativeAdView) dialogView.findViewById(R.id.native_ad_view);

            long time=System.currentTimeMillis();
            // Both orientations use a 30dp top margin, applied only when the millisecond clock is
            // a multiple of 3.
            if((time)%3==0){
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) nativeAdView.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(dialogView.getContext(), 30);
                params.topMargin=dip2px;
                nativeAdView.setLayoutParams(params);
            }


        }else {

            /**
             *  横屏
             * */
            dialogView= DialogInsertNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_nav_topon_hro);
            nativeAdView = (ATNativeAdView) dialogView.findViewById(R.id.native_ad_view);
            long time=System.currentTimeMillis();
            if((time)%3==0){
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) nativeAdView.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(dialogView.getContext(), 30);
                params.topMargin=dip2px;
                nativeAdView.setLayoutParams(params);
            }

        }
        final ImageButton ib_close_button = (ImageButton)dialogView.findViewById(R.id.ib_close_button);
        // Runs on the same close button in both orientations, before its click listener is set.
        DialogInsertNativeUtil.getInstance().iconcloseShow2(activity, ib_close_button,false,false);


        /**
         *   topOn 广告
         * */
            ToponManager.getInstance().showNavited(RXmanager.activity, nativeAdView, widht, height, new rXGameCallBack.topOnNative() {
                @Override
                public void callback(boolean isTopOn) {
                    MyLog.d(DialogInsertNativeManager.class.getName(),"---DialogInsertNativeManager   callback----"+isTopOn);
                    // The guard is cleared before the branch because showRxDialogInsertNative
                    // checks it and would otherwise return at once. isTopOn true only dismisses
                    // the dialog; false dismisses it and falls back to the RXmanager path.
                    nativeIsShow=false;
                    if((isTopOn)){
                        DialogInsertNativeUtil.getInstance().dismiss();
                    }else {
                        DialogInsertNativeUtil.getInstance().dismiss();
                        showRxDialogInsertNative( activity,  widht,  height,  isPortrait);
                    }

                }
            });

            // Tapping the button dismisses the dialog and clears the guard.
            ib_close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogInsertNativeUtil.getInstance().dismiss();
                    nativeIsShow=false;
                }
            });
    }

    /**
     * Fills the layout's FrameLayout container through RXmanager.actionAdNative. It is public, and
     * it is also reached from the ToponManager fallback with the size computed in show.
     */
    public void showRxDialogInsertNative(final Activity activity, final float widht, final float height, boolean isPortrait) {

        // Same guard as the ToponManager path, so only one of the two dialogs can be up at a time.
        if(nativeIsShow)return;
        nativeIsShow=true;
        FrameLayout container=null;
        View dialogView=null;
        if(isPortrait){
            /**
             *  竖屏
             * */
            dialogView= DialogInsertNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_nav_pro);
            container = (FrameLayout) dialogView.findViewById(R.id.container);

            long time=System.currentTimeMillis();
            // Portrait uses a 20dp margin and landscape 40dp, each applied only when the
            // millisecond clock is a multiple of 3.
            if((time)%3==0){
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) container.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(dialogView.getContext(), 20);
                params.topMargin=dip2px;
                container.setLayoutParams(params);
            }


        }else {

            /**
             *  横屏
             * */
            dialogView= DialogInsertNativeUtil.getInstance().showDialog(activity,R.layout.dialog_insert_nav_hro);
            container = (FrameLayout) dialogView.findViewById(R.id.container);
            long time=System.currentTimeMillis();
            if((time)%3==0){
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) container.getLayoutParams();
                int dip2px = DisplayUtil.dip2px(dialogView.getContext(), 40);
                params.topMargin=dip2px;
                container.setLayoutParams(params);
            }

        }
        final ImageButton ib_close_button = (ImageButton)dialogView.findViewById(R.id.ib_close_button);
        DialogInsertNativeUtil.getInstance().iconcloseShow2(activity, ib_close_button,false,false);

        // When the ad closes, the callback dismisses the dialog and clears the guard; the final
        // true is passed to actionAdNative as it is.
        RXmanager.newInstance().actionAdNative(container,widht,height, new rXGameCallBack.rxNativeCloseCallback() {
            @Override
            public void callback() {
                DialogInsertNativeUtil.getInstance().dismiss();
                nativeIsShow=false;
            }
        },true);


        // Tapping the button dismisses the dialog and clears the guard, the same as the ad
        // callback.
        ib_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInsertNativeUtil.getInstance().dismiss();
                nativeIsShow=false;
            }
        });

    }


}
