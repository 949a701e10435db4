/*
 * One single-thread executor for the whole process. Tasks from forBackgroundTasks run one at a
 * time in the order they were submitted. The tests rely on this when they block the executor with
 * a held task or wait on an empty one.
 */
package com.soldadex.cartoon42.ypylibs.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one background executor.
 */
public class YPYExecutorSupplier {
    private static final YPYExecutorSupplier INSTANCE = new YPYExecutorSupplier();
    private final ExecutorService mBackgroundTasks = Executors.newSingleThreadExecutor();

    public static YPYExecutorSupplier getInstance() {
        return INSTANCE;
    }

    public ExecutorService forBackgroundTasks() {
        return mBackgroundTasks;
    }
}
