package com.drabero.component.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService IO = Executors.newCachedThreadPool();

    /** Runs off the calling thread, on a background pool. */
    public static void doOnIOThread(Runnable runnable) {
        IO.execute(runnable);
    }

    /** Posts to the main thread, also when called from it. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
