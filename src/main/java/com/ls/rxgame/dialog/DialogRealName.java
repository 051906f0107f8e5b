/*
 * Builds and shows a transparent, non-cancelable AlertDialog from a caller-supplied layout, sized
 * as a fraction of the screen. It returns the inflated view so that callers can wire up their own
 * controls. After the dialog shows, a Timer task waits ConstantData.delayShowIconTime and reveals
 * ib_close_button2 only if the static isShowIcon2Delay flag is set at that moment. iconcloseShow
 * and iconcloseShow2 reveal a caller-provided close button, either at once or after the same delay
 * on a second timer, moving the work to the UI thread through runOnUiThread. The single shared
 * instance holds only the latest dialog, so a new showDialog call replaces the previous reference.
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

/**
 * Singleton that shows a non-cancelable dialog and reveals close buttons after
 * ConstantData.delayShowIconTime. closeIcontimer2 is cancelled by dismiss() and closeDialog(),
 * closeIcontimer by closeDialog() alone.
 */
public class DialogRealName implements View.OnClickListener {
    /**
     * Static and read when the delay expires rather than when the task is scheduled, so setting it
     * at any time before the timer fires still reveals the second close button.
     */
    public static boolean isShowIcon2Delay = false;
    /**
     * Created lazily by showDelayIcon2 and reused by every later showDialog until dismiss() or
     * closeDialog() cancels and nulls it, because a cancelled Timer rejects new tasks.
     */
    Timer closeIcontimer2;
    private View dialogView;
    private AlertDialog dialog;
    private static DialogRealName instance = null;

    public static DialogRealName getInstance() {
        if (instance == null) {
            instance = new DialogRealName();
        }
        return instance;
    }


    /**
     * Returns null if the activity is destroyed, passes back a null inflate result unchanged, and
     * otherwise returns the root view of the dialog now on screen.
     */
    public View showDialog(final Activity activity, int id) {
        if (activity.isDestroyed())
            return null;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(id, null);
        if (dialogView == null) {
            return dialogView;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RxTheme_Transparent);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // The minimum width is 90% of the activity display width, e.g. 1080 px gives 972; the
        // window width set below (70%, or 756 px) can still limit the view.
        int minWidth = (int) (display.getWidth() * 0.9);
        dialogView.setMinimumWidth(minWidth);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        boolean portrait = Util.isScreenOriatationPortrait(activity);
        // Portrait uses 70% of RXmanager.activity's display in both directions with 30 px vertical
        // view spacing. Landscape keeps 70% width but takes 90% height, with 30 px horizontal
        // decor padding. E.g. a 1080x1920 portrait screen gives a 756x1344 window.
        if (portrait) {
            MyLog.d(DialogRealName.class.getName(), "----portrait----" + portrait);
            dialog.setView(dialogView, 0, 30, 0, 30);
            int dialog_width = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
            int dialog_height = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getHeight() * 0.7);
            layoutParams.width = dialog_width;
            layoutParams.height = dialog_height;
        } else {
            dialog.setView(dialogView, 0, 4, 0, 0);
            window.getDecorView().setPadding(30, 0, 30, 0);
            int dialog_height = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getHeight() * 0.9);
            int dialog_width = (int) (RXmanager.activity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
            layoutParams.width = dialog_width;
            layoutParams.height = dialog_height;
        }
        // Pushes the edited width and height back to the window before show() uses them.
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        // Scheduled after show() so that the delay counts from the moment the dialog appears.
        showDelayIcon2(dialogView);
        return dialogView;
    }

    /**
     * The task runs on the Timer's background thread, so the UI change is handed off through
     * showCloseButtonIcon's post.
     */
    private void showDelayIcon2(final View dialogView) {
        if (closeIcontimer2 == null) {
            closeIcontimer2 = new Timer();
        }
        closeIcontimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                MyLog.d(DialogRealName.class.getName(), "----isShowIcon2Delay---" + isShowIcon2Delay);
                if (isShowIcon2Delay) {
                    showCloseButtonIcon(dialogView);
                }
            }
        }, ConstantData.delayShowIconTime);
    }

    /**
     * Shared by iconcloseShow and iconcloseShow2. Only closeDialog() cancels it, so dismiss()
     * leaves pending icon reveals scheduled.
     */
    private Timer closeIcontimer;

    /**
     * Called from the Timer thread; posting to dialogView runs the visibility change on that
     * view's UI thread. Does nothing if the layout has no ib_close_button2.
     */
    private void showCloseButtonIcon(final View dialogView) {
        if (dialogView == null) {
            return;
        }
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                ImageButton ib_close_button2 = dialogView.findViewById(R.id.ib_close_button2);
                if (ib_close_button2 == null) {
                    return;
                }
                ib_close_button2.setVisibility(View.VISIBLE);
                ib_close_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() keeps the dialog reference and leaves closeIcontimer running;
                        // only closeIcontimer2 is stopped.
                        dismiss();
                    }
                });
            }
        });
    }


    /**
     * With ConstantData.deLayShowClose false the button appears at once, otherwise after
     * delayShowIconTime. Its clicks go to this class's onClick, which closes the dialog only for
     * ib_close_button.
     */
    public void iconcloseShow(final Activity activity, final ImageButton ib_close, final boolean isWhite) {
        if (!ConstantData.deLayShowClose) {
            showCloseIcon(activity, ib_close, isWhite);
            return;
        }
        if (closeIcontimer == null) {
            closeIcontimer = new Timer();
        }
        closeIcontimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showCloseIcon(activity, ib_close, isWhite);
            }
        }, ConstantData.delayShowIconTime);
    }

    /**
     * Uses the same timing as iconcloseShow, but the icon depends on white and orientation and no
     * click listener is attached, so the caller must handle clicks.
     */
    public void iconcloseShow2(final Activity activity, final ImageButton ib_close, final boolean white, final boolean isPortrait) {
        if (!ConstantData.deLayShowClose) {
            showCloseIcon2(activity, ib_close, white, isPortrait);
            return;
        }
        if (closeIcontimer == null) {
            closeIcontimer = new Timer();
        }
        closeIcontimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showCloseIcon2(activity, ib_close, white, isPortrait);
            }
        }, ConstantData.delayShowIconTime);
    }

    private void showCloseIcon(Activity activity, final ImageButton ib_close, final boolean isWhite) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isWhite) {
                    ib_close.setImageResource(R.mipmap.close);
                } else {
                    ib_close.setImageResource(R.mipmap.icon_close);
                }
                ib_close.setVisibility(View.VISIBLE);
                ib_close.setOnClickListener(DialogRealName.this);

            }
        });
    }

    private void showCloseIcon2(Activity activity, final ImageButton ib_close, final boolean white, final boolean isPortrait) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (white) {
                    ib_close.setImageResource(R.mipmap.close);
                } else {
                    // A non-white button uses close_button in portrait; in landscape it uses
                    // icon_close, enlarged 1.5x and half transparent.
                    if (isPortrait) {
                        ib_close.setImageResource(R.mipmap.close_button);
                    } else {
                        ib_close.setImageResource(R.mipmap.icon_close);
                        ib_close.setScaleX(1.5f);
                        ib_close.setScaleY(1.5f);
                        ib_close.setAlpha(0.5f);
                    }
                }
                ib_close.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Full teardown: besides closing the dialog, it cancels both timers so that no delayed reveal
     * fires afterwards. Clearing dialog makes a repeat call a no-op for it.
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
            dialog = null;
        }
        if (closeIcontimer != null) {
            closeIcontimer.cancel();
            closeIcontimer = null;
        }
        if (closeIcontimer2 != null) {
            closeIcontimer2.cancel();
            closeIcontimer2 = null;
        }
    }

    /**
     * Lighter close, used by the second close button and by RxGameDialog: the dialog field stays
     * set and closeIcontimer keeps any pending tasks.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (closeIcontimer2 != null) {
            closeIcontimer2.cancel();
            closeIcontimer2 = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only ib_close_button, wired in showCloseIcon, triggers the full closeDialog.
        if (v.getId() == R.id.ib_close_button) {
            closeDialog();
        }
    }
}
