package com.minevel.internal.ads.common;

import android.content.Context;

/** Process-wide holder of the application context that the SDK's error reporter writes with. */
public final class AppContextHolder {
    public static AppContextHolder instance;

    public Context context;

    /** Keeps the application context; called when an ad is created. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        instance.context = context.getApplicationContext();
    }
}
