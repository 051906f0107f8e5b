/*
 * Shows one non-cancelable dialog built from an inflated layout and reveals its close buttons
 * after a delay, with one shared instance from getInstance. showDialog builds and shows the
 * AlertDialog, keeps it and its view in fields, then schedules showDelayIcon2 on closeIcontimer2.
 * When that task fires and the static isShowIcon2Delay flag is set, the layout's ib_close_button2
 * becomes visible and closes the dialog through dismiss. iconcloseShow and iconcloseShow2 reveal a
 * button the caller supplies, either at once or later on closeIcontimer, and switch to the UI
 * thread before they touch any view. closeDialog and dismiss close the stored dialog and cancel
 * timers, which the show methods create again on their next use.
 */
package com.ls.rxgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.KeyEvent;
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

public class DialogConnect implements View.OnClickListener {
    private View dialogView;
    private AlertDialog dialog;
    /**
     * Created lazily by getInstance, so all callers share one dialog, view and pair of timers; a
     * second showDialog replaces the fields that closeDialog and dismiss act on.
     */
    private static DialogConnect instance;
    private Timer closeIcontimer;
    /**
     * Read when the delayed task fires, not when it is scheduled, so setting it before the delay
     * ends still reveals ib_close_button2.
     */
    public static boolean isShowIcon2Delay = false;
    public static DialogConnect getInstance() {
        if(instance == null){
            instance = new DialogConnect();
        }
        return instance;
    }
    /**
     * Returns the inflated view so the caller can bind its widgets; returns null, showing nothing,
     * when the activity is already destroyed.
     */
    public View showDialog(final Activity activity,int dialogID){
        if(activity.isDestroyed()){
            return null;
        }
        LayoutInflater inflater = (LayoutInflater)activity.getApplicationContext() .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root layout params are not applied; the size comes
        // from the window attributes set below.
        dialogView = inflater.inflate(dialogID,null);
        if(dialogView != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.RxTheme_Transparent);
            builder.setView(dialogView);

            dialog = builder.create();
            // Back presses and outside touches cannot close it; only closeDialog, dismiss or a
            // revealed close button can.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    MyLog.d(DialogConnect.class.getName(),"=====setOnKeyListener======");
                    // Returning false leaves each key event unconsumed, so this listener only
                    // logs.
                    return false;
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            MyLog.d(DialogConnect.class.getName(),String.valueOf( display.getWidth()));
            MyLog.d(DialogConnect.class.getName(),String.valueOf( display.getHeight()));
            // A 1080 px wide display gives 972 px, the least width the dialog view may take.
            final int minWidth = (int) (display.getWidth()*0.9);
            dialogView.setMinimumWidth(minWidth);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Orientation is read from RXmanager.activity, not from the activity passed in.
            boolean portrait = Util.isScreenOriatationPortrait(RXmanager.activity.getApplicationContext());
            if(portrait){//竖屏
                MyLog.d(DialogConnect.class.getName(),"----portrait----"+portrait);
                // Adds 30 px of spacing above and below the view inside the dialog.
                dialog.setView(dialogView,0,30,0,30);

                // In portrait the window fills the screen.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }else{//横屏
                dialog.setView(dialogView,0,30,0,30);
                window.getDecorView().setPadding(30,0,30,0);

                // The window takes the view's size plus the 30 px side padding.
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // The changes to lp take effect only once they are written back to the window.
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
    /**
     * Each call adds another task to the same timer, so repeated showDialog calls queue several
     * reveals, each acting on the view it was given.
     */
    private void showDelayIcon2(final View dialogView) {
        if(closeIcontimer2 == null){
            closeIcontimer2 = new Timer();
        }
        closeIcontimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(DialogConnect.class.getName(),"----isShowIcon2Delay---"+isShowIcon2Delay);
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
        // The task runs on the Timer thread, so the view change is posted to the UI thread; if the
        // layout has no ib_close_button2, nothing happens.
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
                        // dismiss leaves the dialog field and closeIcontimer in place, unlike
                        // closeDialog.
                        dismiss();
                    }
                });
            }
        });
    }
    /**
     * Reveals a button that closes the dialog when clicked, either at once when
     * ConstantData.deLayShowClose is false or after ConstantData.delayShowIconTime milliseconds on
     * closeIcontimer, which it shares with iconcloseShow2.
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
     * Same timing as iconcloseShow, but the button gets no click listener here, so the caller
     * handles its clicks.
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
        // Needed because the delayed path calls this from the Timer thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isWhite){
                    ib_close.setImageResource(R.mipmap.close);
                }else{
                    ib_close.setImageResource(R.mipmap.icon_close);
                }
                ib_close.setVisibility(View.VISIBLE);
                // Sends clicks to onClick, which closes the dialog only if the button's id is
                // ib_close_button.
                ib_close.setOnClickListener(DialogConnect.this);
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
     * Cancels both timers, so no close button task fires after the dialog is gone.
     */
    public void closeDialog(){
        if(dialog != null){
            // The field is then set to null, so a later dismiss or closeDialog no longer reaches
            // this dialog.
            dialog.hide();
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
     * Closes the dialog and cancels only closeIcontimer2; the dialog field stays set and tasks on
     * closeIcontimer still run.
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
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.ib_close_button) {
            closeDialog();
        }
    }
}
