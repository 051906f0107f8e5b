/*
 * Singleton that follows whether the app is in the foreground and shows a feedback dialog. init
 * registers an ActivityStateTracker, which calls setForeground on transitions; going to the
 * background records the time, and returning hands that time to a one-shot callback. showFeedback
 * builds a dialog with a close mark, one row per reason, a text box and a submit button, and its
 * nested listeners reach the private state through the static accessors. Picking a reason, or
 * submitting non-empty text, reports it along with backgroundTime, posts the dismissal to the main
 * thread and notifies the listener. Submitting empty text shows a red hint for 1.5 seconds
 * instead.
 */
package com.anythink.basead;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.basead.util.ActivityStateTracker;
import com.anythink.basead.util.listener.ForegroundListener;
import com.anythink.core.common.report.FeedbackReporter;
import com.anythink.core.common.res.ResourceHelper;

public class FeedbackManager {
    static volatile FeedbackManager instance;
    private Context context;
    /**
     * Time in milliseconds when the app last left the foreground; it stays 0 until the first
     * background transition.
     */
    long backgroundTime;
    /**
     * Consumed once: setForeground(true) calls it and then clears it.
     */
    private ForegroundListener callback;
    private boolean initialized = false;
    private boolean foreground;
    private Dialog dialog;
    private EditText feedbackInput;
    /**
     * True while the empty-input hint is showing, so that repeated taps do not queue more resets.
     */
    private boolean waiting;
    /**
     * Replaced on every showFeedback call; the nested listeners read it when they fire.
     */
    private FeedbackListener feedbackListener;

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

    /**
     * Runs its body only on the first call. The application context must be an Application,
     * because the cast below depends on it.
     */
    public final synchronized void init(Context context) {
        if (initialized) {
            return;
        }

        initialized = true;
        this.context = context.getApplicationContext();
        ActivityStateTracker tracker = new ActivityStateTracker();
        ((Application)(this.context)).registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Going to the foreground delivers the recorded background time to the pending callback and
     * clears that callback, so a second foreground event does not call it again.
     */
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

    /**
     * Each call replaces the listener, the input box and the dialog held by the manager.
     */
    public final void showFeedback(Activity activity, String[] reasons, FeedbackListener listener) {
        feedbackListener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 16, 32, 16);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setGravity(Gravity.END);
        close.setOnClickListener(new CloseClickListener(this));
        root.addView(close);
        for (String reason : reasons) {
            TextView item = new TextView(activity);
            item.setText(reason);
            // The tag carries the reason text, which ReasonClickListener reports.
            item.setTag(reason);
            item.setPadding(0, 16, 0, 16);
            item.setOnClickListener(new ReasonClickListener(this));
            root.addView(item);
        }
        feedbackInput = new EditText(activity);
        root.addView(feedbackInput);
        Button submit = new Button(activity);
        submit.setText("提交");
        submit.setOnClickListener(new SubmitClickListener(this));
        root.addView(submit);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
    }

    static FeedbackListener getFeedbackListener(FeedbackManager manager) {
        return manager.feedbackListener;
    }

    /**
     * Posts to the main looper so that callers on any thread can close the dialog; DismissTask
     * also calls onFeedbackDismissed.
     */
    static void dismiss(FeedbackManager manager) {
        new Handler(Looper.getMainLooper()).post(new DismissTask(manager));
    }

    static EditText getFeedbackInput(FeedbackManager manager) {
        return manager.feedbackInput;
    }

    static boolean isWaiting(FeedbackManager manager) {
        return manager.waiting;
    }

    static void setWaiting(FeedbackManager manager, boolean waiting) {
        manager.waiting = waiting;
    }

    static Context getContext(FeedbackManager manager) {
        return manager.context;
    }

    static Dialog getDialog(FeedbackManager manager) {
        return manager.dialog;
    }

    /**
     * Handles cancelling by back press or a touch outside the dialog and notifies the listener
     * directly, without going through DismissTask.
     */
    static final class CancelListener implements DialogInterface.OnCancelListener {
        final FeedbackManager manager;

        CancelListener(FeedbackManager manager) {
            this.manager = manager;
        }

        public void onCancel(DialogInterface dialog) {
            if (FeedbackManager.getFeedbackListener(manager) != null) {
                FeedbackManager.getFeedbackListener(manager).onFeedbackDismissed();
            }
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        final FeedbackManager manager;

        CloseClickListener(FeedbackManager manager) {
            this.manager = manager;
        }

        public void onClick(View v) {
            FeedbackManager.dismiss(manager);
        }
    }

    static final class SubmitClickListener implements View.OnClickListener {
        final FeedbackManager manager;

        SubmitClickListener(FeedbackManager manager) {
            this.manager = manager;
        }

        public void onClick(View v) {
            if (FeedbackManager.getFeedbackInput(manager) != null) {
                String content = FeedbackManager.getFeedbackInput(manager).getText().toString();
                if (TextUtils.isEmpty(content)) {
                    // Example: three taps within 1.5 seconds queue only one reset, because waiting
                    // stays true until the delayed task clears it.
                    if (!FeedbackManager.isWaiting(manager)) {
                        FeedbackManager.setWaiting(manager, true);
                        FeedbackManager.getFeedbackInput(manager).setCursorVisible(false);
                        // Uses the string resource id looked up by name for the hint.
                        FeedbackManager.getFeedbackInput(manager).setHint(ResourceHelper.getResId(FeedbackManager.getContext(manager), "myoffer_feedback_hint", "string"));
                        FeedbackManager.getFeedbackInput(manager).setHintTextColor(Color.parseColor("#FF0000"));
                        FeedbackManager.getFeedbackInput(manager).postDelayed(new Runnable() {
                            public void run() {
                                FeedbackManager.setWaiting(manager, false);
                                FeedbackManager.getFeedbackInput(manager).setCursorVisible(true);
                                FeedbackManager.getFeedbackInput(manager).setHint("");
                            }
                        }, 1500L);
                    }
                } else {
                    // Free text is reported with an empty reason. onFeedbackSubmitted runs right
                    // away, and onFeedbackDismissed follows when the posted DismissTask runs.
                    FeedbackReporter.report(manager.backgroundTime, FeedbackManager.instance, "", content);
                    FeedbackManager.dismiss(manager);
                    if (FeedbackManager.getFeedbackListener(manager) != null) {
                        FeedbackManager.getFeedbackListener(manager).onFeedbackSubmitted();
                    }
                }

            }
        }
    }

    static final class DismissTask implements Runnable {
        final FeedbackManager manager;

        DismissTask(FeedbackManager manager) {
            this.manager = manager;
        }

        /**
         * Closes the dialog and then tells the listener it was dismissed; both steps are skipped
         * when their target is null.
         */
        public void run() {
            if (FeedbackManager.getDialog(manager) != null) {
                FeedbackManager.getDialog(manager).dismiss();
            }

            if (FeedbackManager.getFeedbackListener(manager) != null) {
                FeedbackManager.getFeedbackListener(manager).onFeedbackDismissed();
            }

        }
    }

    static final class ReasonClickListener implements View.OnClickListener {
        final FeedbackManager manager;

        ReasonClickListener(FeedbackManager manager) {
            this.manager = manager;
        }

        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView selectedView = (TextView)v;
                // The chosen reason, taken from the row's tag, is reported with empty free text.
                FeedbackReporter.report(manager.backgroundTime, FeedbackManager.instance, selectedView.getTag().toString(), "");
                FeedbackManager.dismiss(manager);
                if (FeedbackManager.getFeedbackListener(manager) != null) {
                    FeedbackManager.getFeedbackListener(manager).onFeedbackSubmitted();
                }
            }

        }
    }
}
