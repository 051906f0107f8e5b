package com.anythink.core.common.report;

import android.util.Log;

import com.anythink.basead.FeedbackManager;

/**
 * Stand-in for TopOn's feedback report: logs the report (there is no server) and keeps the last
 * one.
 */
public class FeedbackReporter {
    public static volatile String lastReason;
    public static volatile String lastContent;

    public static void report(long backgroundTime, FeedbackManager manager, String reason, String content) {
        lastReason = reason;
        lastContent = content;
        Log.d("FeedbackReporter", "feedback reason=" + reason + ", content=" + content + ", backgroundTime=" + backgroundTime);
    }
}
