/*
 * Supplies two executors: one background thread for database work and one that posts to the main
 * looper.
 */
package com.quateno.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 数据库读写线程与主线程执行器
 */
public class AppExecutors {

    /**
     * Static, so every AppExecutors shares one thread, and disk tasks from all of them run one at
     * a time in submission order.
     */
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();

    private final Executor diskIO;
    private final Executor mainThread;

    public AppExecutors() {
        this.diskIO = DISK_IO;
        this.mainThread = new MainThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
