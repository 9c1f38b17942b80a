package com.minevel.internal.ads.common;

import android.util.Log;

/** Writes the SDK's log lines at the given android.util.Log priority offset (0: debug). */
public final class LogWriter {
    private static final String TAG = "Minevel";
    private final int level;

    public LogWriter(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(Log.DEBUG + level, TAG, message);
    }
}
