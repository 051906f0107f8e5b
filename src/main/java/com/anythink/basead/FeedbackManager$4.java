package com.anythink.basead;

final class FeedbackManager$4 implements Runnable {
    final FeedbackManager val$manager;

    FeedbackManager$4(FeedbackManager manager) {
        val$manager = manager;
    }

    public void run() {
        if (FeedbackManager.getDialog(val$manager) != null) {
            FeedbackManager.getDialog(val$manager).dismiss();
        }

        if (FeedbackManager.getCallback(val$manager) != null) {
            FeedbackManager.getCallback(val$manager).onFeedbackDismissed();
        }

    }
}
