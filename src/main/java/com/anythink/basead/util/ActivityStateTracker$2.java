package com.anythink.basead.util;

final class ActivityStateTracker$2 implements Runnable{
    final ActivityStateTracker val$tracker;

    ActivityStateTracker$2(ActivityStateTracker tracker) {
        val$tracker = tracker;
    }

    @Override
    public void run() {
        ActivityStateTracker.checkStopPending(val$tracker);
    }
}
