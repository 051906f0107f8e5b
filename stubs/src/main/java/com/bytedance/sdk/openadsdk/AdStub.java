package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in helper shared by the CSJ ad SDK stand-ins: callbacks go to the main looper, after the
 * call that triggered them, and view ads draw a placeholder.
 */
final class AdStub {
    static final int ERROR_EMPTY_SLOT = 1;
    /** The placeholder ads open a landing page; none is a download ad (type 4). */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private AdStub() {
    }

    static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    static void postDelayed(long delayMs, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
