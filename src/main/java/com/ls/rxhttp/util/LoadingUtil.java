/*
 * Keeps at most one blocking progress dialog in a static field. Showing a new one first dismisses
 * the old one, and hiding always clears the reference so a dismissed dialog is not held.
 */
package com.ls.rxhttp.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingUtil {
    private static ProgressDialog progressDialog;

    public static void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        hideLoading();
        progressDialog = ProgressDialog.show(activity, null, "网络加载中...");
    }

    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
