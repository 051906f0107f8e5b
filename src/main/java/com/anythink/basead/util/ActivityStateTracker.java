/*
 * Activity lifecycle callbacks that FeedbackManager registers on the Application to tell when the
 * app enters or leaves the foreground. Starts and stops keep a started count and a set of active
 * activities keyed by toString, while resumedHash remembers the activity treated as visible. A
 * resume with none remembered reports foreground, and a stop of the remembered one reports
 * background. track registers a second callback, TrackedActivityCallbacks, that follows the first
 * resumed activity: it posts listener updates to the main thread, forwards pauses, and unregisters
 * itself when that activity is destroyed. stopPending is shared between the two.
 */
package com.anythink.basead.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.anythink.basead.ActivityLifecycleAdapter;
import com.anythink.basead.FeedbackManager;
import com.anythink.core.common.runtime.SdkRuntime;

import java.util.concurrent.ConcurrentHashMap;

public final class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Internal codes passed to dispatchLifecycleState; STATE_RESUMED (2) is also the value sent to
     * ActivityStateListener.
     */
    private static final int STATE_STARTED = 1;
    private static final int STATE_RESUMED = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    /**
     * Hash code of the activity treated as in the foreground; 0 means none is remembered.
     */
    private int resumedHash;
    int startedCount;
    boolean stopPending = false;
    private Activity trackedActivity;
    private Application.ActivityLifecycleCallbacks callback;
    private ActivityStateListener listener;
    PauseListener pauseListener;

    /**
     * Keys are activity.toString(), with an initial capacity of 3.
     */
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
        // appStopped is true when this tracker never recorded the activity as started. Example:
        // the count is 0 and an unknown activity stops, so the count goes 0 to -1 and back to 0 on
        // the first such stop.
        boolean appStopped = !this.activeActivities.containsKey(activity.toString());
        // An activity stopped without having been started here is counted back once
        if (!this.stopPending && appStopped) {
            this.stopPending = true;
            ++this.startedCount;
        }

        try {
            // Only keys that are present are removed.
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
                // Example: with none remembered, A resumes, so hash becomes A and foreground is
                // reported. Then B resumes before A stops, and no event fires. A's stop no longer
                // matches, and only B's stop reports background.
                int prevHash = this.resumedHash;
                this.resumedHash = activity != null ? activity.hashCode() : prevHash;
                if (prevHash == 0) {
                    FeedbackManager.getInstance().setForeground(true);
                }

                break;
            case STATE_PAUSED:
                // A pause with none remembered adopts that activity, so its later stop still
                // reports background even if its resume was never seen.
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

    /**
     * The context's application context must be an Application for the registration cast.
     */
    public void track(Context context, ActivityStateListener listener, PauseListener pauseListener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        this.pauseListener = pauseListener;
        callback = new TrackedActivityCallbacks(this, appContext);
        ((Application) appContext).registerActivityLifecycleCallbacks(callback);
    }

    static Activity getTrackedActivity(ActivityStateTracker tracker) {
        return tracker.trackedActivity;
    }

    static void setTrackedActivity(ActivityStateTracker tracker, Activity activity) {
        tracker.trackedActivity = activity;
    }

    static boolean isStopPending(ActivityStateTracker tracker) {
        return tracker.stopPending;
    }

    /**
     * Both tasks go to the main looper in order: the listener gets STATE_RESUMED first, then
     * StopPendingCheck runs.
     */
    static void dispatchForeground(ActivityStateTracker tracker) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (tracker.listener != null) {
            handler.post(new StateDispatch(tracker, STATE_RESUMED));
        }
        handler.post(new StopPendingCheck(tracker));
    }

    static void checkStopPending(ActivityStateTracker tracker) {
        // Clears stopPending once at least one started activity is counted again.
        if (tracker.stopPending && tracker.startedCount > 0) {
            tracker.stopPending = false;
        }
    }

    static Application.ActivityLifecycleCallbacks getCallback(ActivityStateTracker tracker) {
        return tracker.callback;
    }

    static void clearCallback(ActivityStateTracker tracker) {
        tracker.callback = null;
    }

    static ActivityStateListener getListener(ActivityStateTracker tracker) {
        return tracker.listener;
    }

    public interface PauseListener {
        void onPause();
    }

    static final class TrackedActivityCallbacks extends ActivityLifecycleAdapter {
        final ActivityStateTracker tracker;
        final Context context;

        TrackedActivityCallbacks(ActivityStateTracker tracker, Context context) {
            this.tracker = tracker;
            this.context = context;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The first resumed activity becomes tracked only when no stop is pending. While one
            // is pending, every activity's resume, pause and destroy are handled as if it were
            // tracked.
            if (ActivityStateTracker.getTrackedActivity(tracker) == null && !ActivityStateTracker.isStopPending(tracker)) {
                ActivityStateTracker.setTrackedActivity(tracker, activity);
            }

            if (ActivityStateTracker.getTrackedActivity(tracker) == activity || ActivityStateTracker.isStopPending(tracker)) {
                ActivityStateTracker.dispatchForeground(tracker);
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (ActivityStateTracker.getTrackedActivity(tracker) == activity || ActivityStateTracker.isStopPending(tracker)) {
                // pauseListener is the one given to track, the only place that creates this
                // callback.
                tracker.pauseListener.onPause();
            }

        }


        @Override
        public void onActivityDestroyed(Activity activity) {
            // Unregisters at most once, because clearing the callback makes later matches fail the
            // null check.
            if ((ActivityStateTracker.getTrackedActivity(tracker) == activity || ActivityStateTracker.isStopPending(tracker)) && ActivityStateTracker.getCallback(tracker) != null) {
                ((Application)context).unregisterActivityLifecycleCallbacks(ActivityStateTracker.getCallback(tracker));
                ActivityStateTracker.clearCallback(tracker);
            }

        }
    }

    static final class StopPendingCheck implements Runnable{
        final ActivityStateTracker tracker;

        StopPendingCheck(ActivityStateTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void run() {
            ActivityStateTracker.checkStopPending(tracker);
        }
    }

    static final class StateDispatch implements Runnable {
        final ActivityStateTracker tracker;
        final int state;

        StateDispatch(ActivityStateTracker tracker, int state) {
            this.tracker = tracker;
            this.state = state;
        }

        @Override
        public void run() {
            // The listener is known to be non-null here because dispatchForeground posts this task
            // only in that case.
            ActivityStateTracker.getListener(tracker).onStateChanged(state);
        }
    }
}
