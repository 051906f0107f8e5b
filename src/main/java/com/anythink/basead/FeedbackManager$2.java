package com.anythink.basead;

import android.view.View;

final class FeedbackManager$2 implements View.OnClickListener {
    final FeedbackManager val$manager;

    FeedbackManager$2(FeedbackManager manager) {
        val$manager = manager;
    }

    public void onClick(View v) {
        FeedbackManager.dismiss(val$manager);
    }
}
