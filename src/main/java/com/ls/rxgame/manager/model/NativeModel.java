/*
 * An immutable pair set once in the constructor, so code holding one NativeModel can reach both
 * the dialog and the view inflated into it.
 */
package com.ls.rxgame.manager.model;

import android.app.AlertDialog;
import android.view.View;

/**
 * A native-ad dialog shown by DialogInsertFullNativeUtil and its inflated view.
 */
public class NativeModel {
    private final View dialogView;
    private final AlertDialog dialog;

    public NativeModel(View dialogView, AlertDialog dialog) {
        this.dialogView = dialogView;
        this.dialog = dialog;
    }

    public View getDialogView() {
        return dialogView;
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
