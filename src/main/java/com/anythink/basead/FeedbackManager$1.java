package com.anythink.basead;

import android.content.DialogInterface;

final class FeedbackManager$1 implements DialogInterface.OnCancelListener {
    final FeedbackManager val$manager;

    FeedbackManager$1(FeedbackManager manager) {
        val$manager = manager;
    }

    public void onCancel(DialogInterface dialog) {
        if (FeedbackManager.getCallback(val$manager) != null) {
            FeedbackManager.getCallback(val$manager).onFeedbackDismissed();
        }
    }
}
