/*
 * Shows one non-cancelable dialog for a given layout, sized to the screen orientation, and reveals
 * close buttons after a delay, with one shared instance from getInstance. showDialog inflates the
 * layout, creates and shows the AlertDialog, stores both, then queues a task on closeIcontimer2
 * that makes the layout's ib_close_button2 visible when isShowIcon2Delay is true at that moment.
 * iconcloseShow and iconcloseShow2 show a close button that the caller passes in, now or after
 * ConstantData.delayShowIconTime, on closeIcontimer. closeDialog closes the dialog and cancels
 * both timers, while dismiss cancels only closeIcontimer2.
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

public class DialogGetGift implements View.OnClickListener {
    private View dialogView;
    private AlertDialog dialog;
    /**
     * Shared by every caller; calling showDialog again replaces the dialog and view that the close
     * methods act on.
     */
    private static DialogGetGift instance;
    private Timer closeIcontimer;
    /**
     * Checked inside the timer task, so its value when the delay ends decides whether
     * ib_close_button2 appears.
     */
    public static boolean isShowIcon2Delay = false;
    public static DialogGetGift getInstance() {
        if(instance == null){
            instance = new DialogGetGift();
        }
        return instance;
    }
    /**
     * Returns null without showing anything if the activity is destroyed; otherwise it returns the
     * inflated view for the caller to fill in.
     */
    public View showDialog(Activity activity, int dialogID){
        if(activity.isDestroyed()){
            return null;
        }
        LayoutInflater inflater = (LayoutInflater)activity.getApplicationContext() .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(dialogID,null);
        if(dialogView != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.RxTheme_Transparent);
            builder.setView(dialogView);

            dialog = builder.create();
            // Only code paths in this class can close the dialog, since back presses and outside
            // touches are disabled.
            dialog.setCancelable(false);
            Display display = activity.getWindowManager().getDefaultDisplay();
            MyLog.d(DialogGetGift.class.getName(),String.valueOf( display.getWidth()));
            MyLog.d(DialogGetGift.class.getName(),String.valueOf( display.getHeight()));
            // A 720 px wide display gives a minimum view width of 648 px.
            final int minWidth = (int) (display.getWidth()*0.9);
            dialogView.setMinimumWidth(minWidth);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Orientation comes from RXmanager.activity rather than the activity argument.
            boolean portrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
            if(portrait){//竖屏
                MyLog.d(DialogGetGift.class.getName(),"----portrait----"+portrait);
                dialog.setView(dialogView,0,30,0,30);

                // In portrait the window is stretched to fill the screen both ways.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }else{//横屏
                dialog.setView(dialogView,0,30,0,30);
                // In landscape the decor view gets 30 px padding on the left and right, and the
                // window then wraps its content.
                window.getDecorView().setPadding(30,0,30,0);

                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // Writing lp back applies the size chosen above.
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
        // Delay is ConstantData.delayShowIconTime in milliseconds, counted from just after
        // dialog.show().
        closeIcontimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(DialogGetGift.class.getName(),"----isShowIcon2Delay---"+isShowIcon2Delay);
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
        // Posted to the view's UI thread because this runs on the Timer thread; nothing happens if
        // the layout lacks ib_close_button2.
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
     * Shows the given button with a click listener that closes the dialog, either immediately or,
     * when ConstantData.deLayShowClose is true, after the delay on closeIcontimer.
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
     * Same timing and images as iconcloseShow, but no click listener is attached.
     */
    public void iconcloseShow2(final Activity activity, final ImageButton ib_close, final boolean isWhite){
        if(!ConstantData.deLayShowClose){
            showCloseIcon2(activity, ib_close,isWhite);
        }else{
            if(closeIcontimer == null){
                closeIcontimer = new Timer();
            }

            closeIcontimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showCloseIcon2(activity, ib_close,isWhite);
                }
            }, ConstantData.delayShowIconTime);
        }
    }
    private void showCloseIcon(Activity activity,final ImageButton ib_close,final boolean isWhite) {
        // runOnUiThread keeps the view changes on the UI thread when the Timer thread calls this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isWhite true picks the close mipmap, false picks icon_close.
                if(isWhite){
                    ib_close.setImageResource(R.mipmap.close);
                }else{
                    ib_close.setImageResource(R.mipmap.icon_close);
                }
                ib_close.setVisibility(View.VISIBLE);
                // onClick closes the dialog only when the button's id is ib_close_button.
                ib_close.setOnClickListener(DialogGetGift.this);
            }
        });

    }
    private void showCloseIcon2(Activity activity,final ImageButton ib_close,final boolean isWhite) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isWhite){
                    ib_close.setImageResource(R.mipmap.close);
                }else{
                    ib_close.setImageResource(R.mipmap.icon_close);
                }
                ib_close.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cancels both timers; no close button task stays scheduled.
     */
    public void closeDialog(){
        if(dialog != null){
            dialog.hide();
            dialog.dismiss();
            // Setting the field to null makes later dismiss or closeDialog calls skip this dialog.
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
     * Cancels only the ib_close_button2 timer; the dialog field keeps its value and closeIcontimer
     * tasks stay pending.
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
        if (v.getId() == R.id.ib_close_button) {
            closeDialog();
        }
    }
}
