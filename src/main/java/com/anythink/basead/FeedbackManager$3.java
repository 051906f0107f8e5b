package com.anythink.basead;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.common.report.FeedbackReporter;
import com.anythink.core.common.res.ResourceHelper;

final class FeedbackManager$3 implements View.OnClickListener {
    final FeedbackManager val$manager;

    FeedbackManager$3(FeedbackManager manager) {
        val$manager = manager;
    }

    public void onClick(View v) {
        if (FeedbackManager.getFeedbackInput(val$manager) != null) {
            String content = FeedbackManager.getFeedbackInput(val$manager).getText().toString();
            if (TextUtils.isEmpty(content)) {
                if (!FeedbackManager.isWaiting(val$manager)) {
                    FeedbackManager.setWaiting(val$manager, true);
                    FeedbackManager.getFeedbackInput(val$manager).setCursorVisible(false);
                    FeedbackManager.getFeedbackInput(val$manager).setHint(ResourceHelper.getResId(FeedbackManager.getContext(val$manager), "myoffer_feedback_hint", "string"));
                    FeedbackManager.getFeedbackInput(val$manager).setHintTextColor(Color.parseColor(""));
                    FeedbackManager.getFeedbackInput(val$manager).postDelayed(new Runnable() {
                        public void run() {
                            FeedbackManager.setWaiting(val$manager, false);
                            FeedbackManager.getFeedbackInput(val$manager).setCursorVisible(true);
                            FeedbackManager.getFeedbackInput(val$manager).setHint("");
                        }
                    }, 1500L);
                }
            } else {
                FeedbackReporter.report(val$manager.backgroundTime, val$manager.instance, "", content);
                FeedbackManager.dismiss(val$manager);
                if (FeedbackManager.getCallback(val$manager) != null) {
                    FeedbackManager.getCallback(val$manager).onFeedbackSubmitted();
                }
            }

        }
    }
}
