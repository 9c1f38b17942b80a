package com.dalvovel.net.trek;

import android.content.Context;

/**
 * Entry of the Trek SDK: holds the application context that the repositories and utils read
 * (null until {@link #initialize} runs).
 */
public class TrekAds {

    public static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
