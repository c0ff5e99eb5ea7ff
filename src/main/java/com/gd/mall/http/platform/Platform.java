package com.gd.mall.http.platform;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where HTTP callbacks run: on the main thread when there is one, otherwise on the calling thread.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();

    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                runnable.run();
            } else {
                new Handler(mainLooper).post(runnable);
            }
        }
    };

    public static Platform get() {
        return PLATFORM;
    }

    public Executor callbackExecutor() {
        return executor;
    }

    public void execute(Runnable runnable) {
        callbackExecutor().execute(runnable);
    }
}
