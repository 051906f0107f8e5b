package com.anythink.basead;

import android.app.Application;
import android.content.Context;

import com.anythink.basead.util.ActivityStateTracker;
import com.anythink.basead.util.listener.ForegroundListener;

public class FeedbackManager {
    static volatile FeedbackManager instance;
    private Context context;
    long backgroundTime;
    private ForegroundListener callback;
    private boolean initialized = false;
    private boolean foreground;

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }

        return instance;
    }

    public final synchronized void init(Context context) {
        if (initialized) {
            return;
        }

        initialized = true;
        this.context = context.getApplicationContext();
        ActivityStateTracker tracker = new ActivityStateTracker();
        ((Application)(this.context)).registerActivityLifecycleCallbacks(tracker);
    }

    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (foreground) {
            if (callback != null) {
                callback.onForeground(backgroundTime);
                callback = null;
            }
        } else {
            backgroundTime = System.currentTimeMillis();
        }

    }

    public final void setCallback(ForegroundListener callback) {
        this.callback = callback;
    }


    public interface FeedbackListener {
        void onFeedbackSubmitted();

        void onFeedbackDismissed();
    }

}
