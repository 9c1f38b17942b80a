package com.minevel.internal.ads.common;

import android.os.Handler;
import android.os.Looper;

/** Runs SDK work and listener callbacks on the main thread: at once when already on it, else posted. */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
