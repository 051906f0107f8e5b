package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Stand-in for the GDT ad SDK's DownloadConfirmListener: asked before an ad downloads an app; runs
 * onConfirm to let the download go on. The placeholder ads download nothing, so it is never asked.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String appName, Runnable onConfirm);
}
