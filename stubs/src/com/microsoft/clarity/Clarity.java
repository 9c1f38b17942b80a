// Stand-in for com.microsoft.clarity:clarity (Microsoft Clarity), which no registry here serves.
// Takes the calls and writes them to the Android log; records nothing.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

public final class Clarity {
    private Clarity() {
    }

    public static Boolean initialize(Context context, ClarityConfig config) {
        Log.i("Clarity", "initialize " + config.getProjectId());
        return true;
    }

    public static Boolean setCustomUserId(String id) {
        Log.i("Clarity", "setCustomUserId " + id);
        return true;
    }
}
