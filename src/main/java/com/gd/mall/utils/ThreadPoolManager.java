/*
 * Runs background tasks on one process-wide fixed pool, created on the first getInstance call. The
 * pool has one thread more than the processor count. Its threads are daemons, so they don't keep
 * the JVM alive.
 */
package com.gd.mall.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ThreadPoolManager instance;

    private final ExecutorService executor;

    private ThreadPoolManager() {
        int size = Runtime.getRuntime().availableProcessors() + 1;
        executor = Executors.newFixedThreadPool(size, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are numbered from 1 in creation order, e.g. gd-pool-1, gd-pool-2.
                Thread thread = new Thread(runnable, "gd-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // A null task is dropped here instead of reaching the executor, which would throw
        // NullPointerException.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
