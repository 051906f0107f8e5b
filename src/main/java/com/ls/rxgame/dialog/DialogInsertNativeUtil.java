/*
 * Shows one non-cancelable dialog whose size is a fixed share of the screen, different in portrait
 * and landscape, and reveals close buttons after a delay, with one shared instance from
 * getInstance. showDialog inflates and shows the dialog, stores it, and queues on closeIcontimer2
 * a task that makes ib_close_button2 visible when isShowIcon2Delay holds at firing time.
 * iconcloseShow and iconcloseShow2 show a close button the caller supplies, at once or after
 * ConstantData.delayShowIconTime, on closeIcontimer. Only iconcloseShow2 varies the image by
 * orientation. closeDialog cancels both timers and sets the dialog field to null, while dismiss
 * cancels only closeIcontimer2.
 */
package com.ls.rxgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.ls.rxgame.R;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.util.Util;
import com.ls.rxlog.MyLog;

import java.util.Timer;
import java.util.TimerTask;

public class DialogInsertNativeUtil implements View.OnClickListener {
    private View dialogView;
    private AlertDialog dialog;
    /**
     * One instance serves all callers, so a new showDialog call replaces the stored dialog and
     * view.
     */
    private static DialogInsertNativeUtil instance;
    private Timer closeIcontimer;
    /**
     * Read when the delayed task runs, so it may be set at any point before the delay ends.
     */
    public static boolean isShowIcon2Delay = false;
    public static DialogInsertNativeUtil getInstance() {
        if(instance == null){
            instance = new DialogInsertNativeUtil();
        }
        return instance;
    }
    /**
     * Returns null when the activity is destroyed; otherwise it returns the inflated view so the
     * caller can fill it in.
     */
    public View showDialog(Activity activity, int dialogID){
        if(activity.isDestroyed()){
            return null;
        }
        // Unlike the other dialogs, this one takes the inflater from the activity itself, so the
        // activity's theme applies when the layout is inflated.
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(dialogID,null);
        if(dialogView != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.RxTheme_Transparent);
            builder.setView(dialogView);

            dialog = builder.create();
            // Disables back and outside touches, so only this class's close paths end the dialog.
            dialog.setCancelable(false);
            Display display = activity.getWindowManager().getDefaultDisplay();
            final int minWidth = (int) (display.getWidth()*0.9);
            dialogView.setMinimumWidth(minWidth);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Orientation comes from the activity passed in, but the sizes below are measured on
            // RXmanager.activity's display.
            boolean portrait = Util.isScreenOriatationPortrait(activity);
            if(portrait){//竖屏
                MyLog.d(DialogInsertNativeUtil.class.getName(),"----portrait----"+portrait);
                dialog.setView(dialogView,0,30,0,30);

                // A 1080 by 1920 portrait display gives a window of 756 by 1344 px, which is 70
                // percent each way.
                int width = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getWidth()*0.7);
                int height = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getHeight()*0.7);
                lp.width = width;
                lp.height = height;

            }else{//横屏
                // Landscape uses 4 px top spacing and none below, plus 30 px side padding on the
                // decor view.
                dialog.setView(dialogView,0,4,0,0);
                window.getDecorView().setPadding(30,0,30,0);
                // The window is square, with each side 90 percent of the display height; a 1080 px
                // tall display gives 972 by 972.
                int height = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getHeight()*0.9);
                int width = height;
                lp.width = width;
                lp.height = height;

            }
            // The size set on lp applies only after it is written back to the window.
            window.setAttributes(lp);

            window.setBackgroundDrawableResource(R.color.transparent);

            dialog.show();
            /*
             * 延迟展示关闭按钮
             */
            showDelayIcon2(dialogView);
        }
        return dialogView;
    }
    /*
     * 延迟展示关闭按钮
     */
    Timer closeIcontimer2;
    private void showDelayIcon2(final View dialogView) {
        if(closeIcontimer2 == null){
            closeIcontimer2 = new Timer();
        }
        // Each showDialog call adds a task, and each task acts on the view it captured.
        closeIcontimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(DialogInsertNativeUtil.class.getName(),"----isShowIcon2Delay---"+isShowIcon2Delay);
                if(isShowIcon2Delay){
                    showCloseButtonIcon(dialogView);
                }
            }
        }, ConstantData.delayShowIconTime);
    }
    /*
     * 展示close按键
     * */
    private void showCloseButtonIcon(final View dialogView) {
        if(dialogView == null){
            return;
        }
        // Moved onto the UI thread because the timer task runs on the Timer thread; it does
        // nothing if the layout has no ib_close_button2.
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                ImageButton ib_close_button2 = dialogView.findViewById(R.id.ib_close_button2);
                if(ib_close_button2 == null){
                    return;
                }
                ib_close_button2.setVisibility(View.VISIBLE);
                ib_close_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        });
    }
    /**
     * Shows the given button with a listener that closes the dialog, at once when
     * ConstantData.deLayShowClose is false, otherwise after ConstantData.delayShowIconTime
     * milliseconds on closeIcontimer.
     */
    public void iconcloseShow(final Activity activity, final ImageButton ib_close, final boolean isWhite){
        if(!ConstantData.deLayShowClose){
            showCloseIcon(activity, ib_close,isWhite);
        }else{
            if(closeIcontimer == null){
                closeIcontimer = new Timer();
            }

            closeIcontimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showCloseIcon(activity, ib_close,isWhite);
                }
            }, ConstantData.delayShowIconTime);
        }
    }
    /**
     * Uses the same timing as iconcloseShow and shares closeIcontimer with it; the button gets no
     * click listener, and isPortrait only affects how it looks.
     */
    public void iconcloseShow2(final Activity activity, final ImageButton ib_close,final boolean white, final boolean isPortrait){
        if(!ConstantData.deLayShowClose){
            showCloseIcon2(activity, ib_close,white,isPortrait);
        }else{
            if(closeIcontimer == null){
                closeIcontimer = new Timer();
            }

            closeIcontimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showCloseIcon2(activity, ib_close,white,isPortrait);
                }
            }, ConstantData.delayShowIconTime);
        }
    }
    private void showCloseIcon(Activity activity,final ImageButton ib_close,final boolean isWhite) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isWhite){
                    ib_close.setImageResource(R.mipmap.close);
                }else{
                    ib_close.setImageResource(R.mipmap.icon_close);
                }
                ib_close.setVisibility(View.VISIBLE);
                // onClick closes the dialog only when the button's id is ib_close_button.
                ib_close.setOnClickListener(DialogInsertNativeUtil.this);
            }
        });

    }
    private void showCloseIcon2(Activity activity,final ImageButton ib_close,final boolean white,final boolean isPortrait) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // white picks the close mipmap; otherwise both orientations use close_button, and
                // landscape also resets the scale to 1 and sets alpha to 0.7.
                if(white){
                    ib_close.setImageResource(R.mipmap.close);
                }else{
                    if(isPortrait){
                        ib_close.setImageResource(R.mipmap.close_button);
                    }else{
                        ib_close.setImageResource(R.mipmap.close_button);
                        ib_close.setScaleX(1.0f);
                        ib_close.setScaleY(1.0f);
                        ib_close.setAlpha(0.7f);
                    }
                }
                ib_close.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cancels both timers, leaving no close button task pending.
     */
    public void closeDialog(){
        if(dialog != null){
            dialog.hide();
            // The field is set to null afterwards, so later close calls skip this dialog.
            dialog.dismiss();
            dialog = null;
        }
        if(closeIcontimer != null){
            closeIcontimer.cancel();
            closeIcontimer = null;
        }
        if(closeIcontimer2 != null){
            closeIcontimer2.cancel();
            closeIcontimer2 = null;
        }
    }
    /**
     * Cancels only closeIcontimer2; the dialog field keeps its value and any task on
     * closeIcontimer still fires.
     */
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
        if(closeIcontimer2 != null){
            closeIcontimer2.cancel();
            closeIcontimer2 = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored.
        if (v.getId() == R.id.ib_close_button) {
            closeDialog();
        }
    }
}
