/*
 * Initialization entry point whose body is empty; calling it has no effect.
 */
package com.dalnorix.icook.util

import android.app.Application

abstract class LeakCanaryUtil {

    companion object {
        fun initialize(context: Application) {
            // No-op.
        }
    }
}
