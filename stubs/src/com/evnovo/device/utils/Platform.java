// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (MiDeviceManager,
// MiotDeviceService, NetWork, Utils): delivers SDK results on the main thread (execute too, as the OkHttp-utils
// Platform does on Android).
package com.evnovo.device.utils;

import android.os.Handler;
import android.os.Looper;


public class Platform {
    private static final Platform INSTANCE = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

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

    /** Runs on the main thread (NetWork hands its server replies over here). */
    public void execute(Runnable runnable) {
        post(runnable);
    }
}
