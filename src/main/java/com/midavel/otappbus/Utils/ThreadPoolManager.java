package com.midavel.otappbus.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs printer calls off the main thread, one after another in the order given.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager threadPoolManager = new ThreadPoolManager();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return threadPoolManager;
    }

    public void executeTask(Runnable runnable) {
        executorService.execute(runnable);
    }
}
