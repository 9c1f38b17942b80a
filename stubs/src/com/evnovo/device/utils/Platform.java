// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (MiDeviceManager,
// MiotDeviceService, NetWork, Utils): delivers SDK results on the main thread, and runs work off it.
package com.evnovo.device.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform {
    private static final Platform INSTANCE = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor background = Executors.newCachedThreadPool();

    public static Platform a() {
        return INSTANCE;
    }

    public static Platform get() {
        return INSTANCE;
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    /** Runs on the main thread. */
    public void a(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs off the main thread. */
    public void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
