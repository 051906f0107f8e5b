package com.anythink.core.common.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for TopOn's task runner: runs each task on one background (daemon) thread, in order.
 */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "at-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskManager getInstance() {
        return instance;
    }

    public void run(Runnable task) {
        executor.execute(task);
    }
}
