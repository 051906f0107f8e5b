package com.anythink.basead.util;

final class ActivityStateTracker$3 implements Runnable {
    final ActivityStateTracker val$tracker;
    final int val$state;

    ActivityStateTracker$3(ActivityStateTracker tracker, int state) {
        val$tracker = tracker;
        val$state = state;
    }

    @Override
    public void run() {
        ActivityStateTracker.getListener(val$tracker).onStateChanged(val$state);
    }
}
