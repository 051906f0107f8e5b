package com.anythink.core.common.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for TopOn's SDK runtime: holds the application context (set by ATSDK.init) and the
 * activity started last; posts the stand-ins' callbacks to the main looper and makes the plain
 * placeholder view put where an ad would be drawn.
 */
public class SdkRuntime {
    private static final SdkRuntime instance = new SdkRuntime();
    private Context context;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static SdkRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void post(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x4A, 0x90, 0xE2));
        return view;
    }
}
