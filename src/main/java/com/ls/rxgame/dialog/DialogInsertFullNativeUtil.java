/*
 * A singleton that inflates a layout into a non-cancelable, transparent AlertDialog sized to the
 * screen. It returns the view and the dialog together as a NativeModel for the caller to fill.
 * dismiss closes the dialog it showed last.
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

import com.ls.rxgame.R;
import com.ls.rxgame.manager.model.NativeModel;
import com.ls.rxgame.util.Util;

/**
 * Builds and shows the full native-ad dialog, with a transparent background until an ad has
 * loaded (DialogInsertDoubleFullNativeManager.showNavtiveDialog).
 */
public class DialogInsertFullNativeUtil {
    /**
     * Only the latest dialog is kept; showing another before dismiss replaces this reference, and
     * the earlier dialog can then no longer be closed through dismiss.
     */
    private AlertDialog dialog;
    private static DialogInsertFullNativeUtil instance;

    public static DialogInsertFullNativeUtil getInstance() {
        if (instance == null) {
            instance = new DialogInsertFullNativeUtil();
        }
        return instance;
    }

    /**
     * Null when the activity is missing or finishing.
     */
    public NativeModel showDialog(Activity activity, int layoutId) {
        // A dialog cannot attach its window to a finishing or destroyed activity, so nothing is
        // inflated in that case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RxTheme_Transparent);
        builder.setView(dialogView);
        dialog = builder.create();
        // Back presses and taps outside do not close it; only dismiss or the caller's own views
        // can.
        dialog.setCancelable(false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (Util.isScreenOriatationPortrait(activity)) {
            // For example, a 1080x1920 portrait display gives 972x1536, and a 1920x1080 landscape
            // display gives 972x972.
            lp.width = (int) (display.getWidth() * 0.9);
            lp.height = (int) (display.getHeight() * 0.8);
        } else {
            // 横屏: a square with side 90% of the display height
            lp.height = (int) (display.getHeight() * 0.9);
            lp.width = lp.height;
        }
        window.setAttributes(lp);
        // The transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        return new NativeModel(dialogView, dialog);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
