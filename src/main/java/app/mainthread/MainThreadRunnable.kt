/*
 * Wraps a lambda as a Runnable that catches any Exception it throws, so a failing block never
 * escapes run(); the modes differ only in the log tag.
 */
package app.mainthread

import tv.melsadex.sdk.utils.logger.MelsadexLog

/**
 * Runs [code], logging the message of any exception under a tag chosen by [mode].
 */
class MainThreadRunnable(private val mode: Int, private val code: () -> Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    code()
                } catch (e: Exception) {
                    // Exceptions with a null message are dropped without any log. Errors are not
                    // caught and still propagate.
                    val message = e.message
                    if (message != null) {
                        MelsadexLog.w("runOnMainThreadPostDelayed", message)
                    }
                }
            }
            else -> {
                try {
                    code()
                } catch (e: Exception) {
                    val message = e.message
                    if (message != null) {
                        MelsadexLog.w("runSafeOnMainThread", message)
                    }
                }
            }
        }
    }
}
