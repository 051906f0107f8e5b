/*
 * Two static, non-final settings: a switch, and a listener that shows an AlertDialog naming the
 * app. onConfirm runs only from the download button; cancel just closes the dialog.
 */
package com.ls.rxgame.gdt.util;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Optional confirm dialog before a GDT ad downloads an app. Off: the ads use the SDK's own.
 */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = false;

    public static DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, appName, onConfirm) ->
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("确认下载" + appName + "？")
                    .setPositiveButton("下载", (dialog, which) -> onConfirm.run())
                    .setNegativeButton("取消", null)
                    .show();
}
