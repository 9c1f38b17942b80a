/*
 * Process-wide ad init state: a flag, a deferred that AdFragment awaits, and a main-thread
 * handler.
 */
package com.dalnorix.icook.ad

import android.os.Handler
import android.os.Looper

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred

object AdsInitializer {
    val initialized = AtomicBoolean(false)

    val initDeferred = CompletableDeferred<Unit>()
    val mainHandler = Handler(Looper.getMainLooper())
}
