package com.anythink.basead.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.anythink.basead.FeedbackManager;
import com.anythink.core.common.runtime.SdkRuntime;

import java.util.concurrent.ConcurrentHashMap;

public final class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    private static final int STATE_STARTED = 1;
    private static final int STATE_RESUMED = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    private int resumedHash;
    int startedCount;
    boolean stopPending = false;

    ConcurrentHashMap<String, Boolean> activeActivities = new ConcurrentHashMap<String, Boolean>(3);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        SdkRuntime.getInstance().setCurrentActivity(activity);
        ++this.startedCount;
        this.activeActivities.put(activity.toString(), true);
        this.dispatchLifecycleState(STATE_STARTED, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.dispatchLifecycleState(STATE_RESUMED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.dispatchLifecycleState(STATE_PAUSED, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --this.startedCount;
        boolean appStopped = !this.activeActivities.containsKey(activity.toString());
        // An activity stopped without having been started here is counted back once
        if (!this.stopPending && appStopped) {
            this.stopPending = true;
            ++this.startedCount;
        }

        try {
            if (!appStopped) {
                this.activeActivities.remove(activity.toString());
            }
        } catch (Throwable ignored) {
        }
        this.dispatchLifecycleState(STATE_STOPPED, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void dispatchLifecycleState(int state, Activity activity) {
        switch (state) {
            case STATE_STARTED:
                break;
            case STATE_RESUMED:
                int prevHash = this.resumedHash;
                this.resumedHash = activity != null ? activity.hashCode() : prevHash;
                if (prevHash == 0) {
                    FeedbackManager.getInstance().setForeground(true);
                }

                break;
            case STATE_PAUSED:
                if (this.resumedHash == 0 && activity != null) {
                    this.resumedHash = activity.hashCode();
                }

                break;
            case STATE_STOPPED:
                if (activity != null && activity.hashCode() == this.resumedHash) {
                    this.resumedHash = 0;
                    FeedbackManager.getInstance().setForeground(false);
                }

                break;
        }

    }


    public interface ActivityStateListener {
        void onStateChanged(int state);
    }
}
