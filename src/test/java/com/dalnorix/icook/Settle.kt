package com.dalnorix.icook

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [until] holds or ten seconds pass, for answers that arrive on other threads. */
fun settle(until: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
