package com.anythink.basead;

import android.view.View;
import android.widget.TextView;

import com.anythink.core.common.report.FeedbackReporter;

final class FeedbackManager$5 implements View.OnClickListener {
    final FeedbackManager val$manager;

    FeedbackManager$5(FeedbackManager manager) {
        val$manager = manager;
    }

    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView selectedView = (TextView)v;
            FeedbackReporter.report(val$manager.backgroundTime, val$manager.instance, selectedView.getTag().toString(), "");
            FeedbackManager.dismiss(val$manager);
            if (FeedbackManager.getCallback(val$manager) != null) {
                FeedbackManager.getCallback(val$manager).onFeedbackSubmitted();
            }
        }

    }
}
