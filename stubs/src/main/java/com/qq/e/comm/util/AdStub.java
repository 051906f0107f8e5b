package com.qq.e.comm.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in helper shared by the GDT ad SDK stand-ins: callbacks go to the main looper, after the
 * call that triggered them, and view ads draw a placeholder.
 */
public final class AdStub {
    public static final int ERROR_EMPTY_ID = 1;
    public static final int ERROR_NOT_LOADED = 2;

    private AdStub() {
    }

    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    public static void postDelayed(long delayMs, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }

    /** Turns the view into the placeholder: one solid colour with the word "AD". */
    public static <T extends TextView> T placeholder(T view) {
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
