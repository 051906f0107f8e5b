package com.anythink.core.common.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for TopOn's one-shot timer: runs the task once on the main looper after the delay
 * (the thread type byte is ignored: everything runs on the main thread).
 */
public class DelayTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMs;
    private final Runnable task;

    public DelayTimer(long delayMs, Runnable task, byte threadType) {
        this.delayMs = delayMs;
        this.task = task;
    }

    public void start() {
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
