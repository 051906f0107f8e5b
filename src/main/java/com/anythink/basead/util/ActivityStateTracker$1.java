package com.anythink.basead.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

final class ActivityStateTracker$1 extends com.anythink.basead.ActivityLifecycleAdapter {
    final ActivityStateTracker val$tracker;
    final Context val$context;

    ActivityStateTracker$1(ActivityStateTracker tracker, Context context) {
        val$tracker = tracker;
        val$context = context;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (ActivityStateTracker.getTrackedActivity(val$tracker) == null && !ActivityStateTracker.isStopPending(val$tracker)) {
            ActivityStateTracker.setTrackedActivity(val$tracker, activity);
        }

        if (ActivityStateTracker.getTrackedActivity(val$tracker) == activity || ActivityStateTracker.isStopPending(val$tracker)) {
            ActivityStateTracker.dispatchForeground(val$tracker);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ActivityStateTracker.getTrackedActivity(val$tracker) == activity || ActivityStateTracker.isStopPending(val$tracker)) {
            val$tracker.pauseListener.onPause();
        }

    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        if ((ActivityStateTracker.getTrackedActivity(val$tracker) == activity || ActivityStateTracker.isStopPending(val$tracker)) && ActivityStateTracker.getCallback(val$tracker) != null) {
            ((Application)val$context).unregisterActivityLifecycleCallbacks(ActivityStateTracker.getCallback(val$tracker));
            ActivityStateTracker.clearCallback(val$tracker);
        }

    }
}
