/*
 * Turns failed Retrofit calls into messages for the user. Both HttpErrorFail overloads read the
 * HTTP error body, cut it at double quotes and show the eighth piece. The one-argument form toasts
 * on RXmanager.activity. The two-argument form shows a dialog through showErrorDialogTips when the
 * message contains a set phrase, otherwise a warning toast. Other exception types are ignored.
 */
package com.ls.rxgame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import com.ls.rxgame.manager.RXmanager;
import com.ls.rxlog.MyLog;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class RxHttpUtil {

    public static void HttpErrorFail(Throwable e) {
        if (RXmanager.activity == null) {
            return;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ResponseBody responseBody = httpException.response().errorBody();
                // Reads the body once and takes piece 7: for {"code":"1","msg":"hi"} the pieces
                // are {, code, :, 1, the comma, msg, :, hi and }, so piece 7 is hi, the fourth
                // quoted value. Bodies with fewer than eight pieces show nothing.
                String[] split = responseBody.string().split("\"");
                if (split.length > 7) {
                    MyLog.d("onError--split--:" + split[7]);
                    RxHttpUtil.warningShortToast(split[7], RXmanager.activity);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void HttpErrorFail(Throwable e, Activity activity) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ResponseBody responseBody = httpException.response().errorBody();
                String[] split = responseBody.string().split("\"");
                if (split.length > 7) {
                    MyLog.d("onError--split--:" + split[7]);
                    if (split[7].contains("微信客服")) {
                        showErrorDialogTips(split[7], activity);
                    } else {
                        RxHttpUtil.warningShortToast(split[7], activity);
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }


    public static void showErrorDialogTips(String msg, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("我知道了", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The button exists only after show(), so its colour is set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    public static void warningShortToast(String message, Activity activity) {
        if (activity == null) {
            return;
        }

        // Uses the warning style for every message, centred on screen.
        final Toast warning = Toasty.warning(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        warning.setGravity(Gravity.CENTER, 0, 0);
        warning.show();
    }
}
