/*
 * Shows Toasty toasts, some centered and some at the default position, through one lazily created
 * shared instance. That instance holds the application context rather than the passed one.
 */
package com.ls.rxhttp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtil {

    private static ToastUtil instance;

    /**
     * Static, so every constructor call overwrites it, including a direct call to the public
     * constructor.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public ToastUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Not synchronized. Once the instance exists, contexts passed in later are ignored.
     */
    public static ToastUtil getInstance(Context context) {
        if (instance == null)
            instance = new ToastUtil(context);
        return instance;
    }

    public void errorShortToast(String data) {
        // Shown for Toast.LENGTH_LONG and centered on screen.
        Toast newToastError = Toasty.error(context, data, Toast.LENGTH_LONG);
        newToastError.setGravity(Gravity.CENTER, 0, 0);
        newToastError.show();
    }

    public void warningShortToast(final String data) {
        Toast newToast;
        newToast = Toasty.warning(context, data, Toast.LENGTH_SHORT);
        newToast.setGravity(Gravity.CENTER, 0, 0);
        newToast.show();
    }

    public void successShortToastGrovity(String data) {
        Toast newToastSuc;
        newToastSuc = Toasty.success(context, data, Toast.LENGTH_SHORT);
        newToastSuc.setGravity(Gravity.CENTER, 0, 0);
        newToastSuc.show();
    }

    /**
     * Unlike successShortToastGrovity, this keeps the default toast position.
     */
    public void successShortToast(String data) {
        Toasty.success(context, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * data is a string resource id, shown as a long error toast.
     */
    public void shortToast(final int data) {
        Toasty.error(context, data, Toast.LENGTH_LONG).show();
    }

}
