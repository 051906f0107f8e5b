/*
 * A singleton holding the one privacy dialog. showDialog inflates the given layout into a
 * non-cancelable, transparent AlertDialog and returns the view so the caller can wire its buttons.
 * closeDialog dismisses the dialog and forgets it.
 */
package com.ls.rxgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ls.rxgame.R;

/**
 * The privacy and permission dialog of the start screen. Only its agree and reject buttons close
 * it (through closeDialog).
 */
public class DialogPremission {
    private View dialogView;
    private AlertDialog dialog;
    private static DialogPremission instance;

    public static DialogPremission getInstance() {
        if (instance == null) {
            instance = new DialogPremission();
        }
        return instance;
    }

    /**
     * Shows the layout in a non-cancelable dialog and returns the inflated view.
     */
    public View showDialog(Activity activity, int id) {
        // The caller must pass a live activity; this method does not check whether it is
        // finishing.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(id, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RxTheme_Transparent);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        return dialogView;
    }

    public void closeDialog() {
        // dialog is null after closing, so a second call does nothing; calling showDialog twice
        // without closing leaves only the newer dialog reachable.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
