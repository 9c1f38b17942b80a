/*
 * Writes debug text to logcat at error priority under a fixed tag, but only when the global
 * logging flag is on.
 */
package com.branelin.common.logging;

import android.util.Log;

import com.branelin.common.Constants;

public class Debug {
    public static void logDebug(String string) {
        if (Constants.loggingEnabled) {
            Log.e("naeco", string);
        }
    }
}
