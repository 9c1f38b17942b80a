/*
 * Counts started activities to split the app's lifetime into foreground and background spans.
 * Durations use the elapsed-realtime clock, so wall-clock changes don't distort them. The first
 * start closes the background span and opens a foreground one. The last stop does the reverse and
 * hands the finished foreground span to the usage collector. Each of these edges also records a
 * wall-clock timestamp with the transition collector. snapshot adds the still-open span to the
 * stored totals, and all this state is read and written under the tracker's own lock.
 */
package com.minevel.aistra.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.minevel.aistra.internal.collector.AppTransitionCollector
import com.minevel.aistra.internal.collector.AppUsageCollector

/**
 * Follows started activities to tell foreground from background: records each transition,
 * adds foreground time to today's usage and calls [onForeground] when the app comes back.
 */
class AppLifecycleTracker(
    private val transitionCollector: AppTransitionCollector,
    private val onForeground: () -> Unit,
    private val usageCollector: AppUsageCollector,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Values as of one snapshot call; the times include the span still running at that moment.
     */
    data class Snapshot(
        val appUsageTodayMs: Long,
        val foregroundTimeMs: Long,
        val backgroundTimeMs: Long,
        val lastForegroundTimesMs: List<Long>,
        val lastBackgroundTimesMs: List<Long>,
    )

    /**
     * Wall-clock time at which this tracker was constructed.
     */
    val appInitTimeMs: Long = System.currentTimeMillis()

    /**
     * Activities between onActivityStarted and onActivityStopped; the app counts as foreground
     * while this is above zero.
     */
    private var startedActivities = 0
    /**
     * Elapsed time at which the current foreground span began, or -1 while in background.
     */
    private var foregroundSinceMs = -1L
    /**
     * Set at construction, so the time before the first activity start counts as background.
     */
    private var backgroundSinceMs = SystemClock.elapsedRealtime()
    private var foregroundTotalMs = 0L
    private var backgroundTotalMs = 0L

    @Synchronized
    fun snapshot(): Snapshot {
        val now = SystemClock.elapsedRealtime()
        // Only one running span is non-zero: foreground since 10,000 with now at 12,500 gives
        // 2,500 foreground and 0 background.
        val runningForeground = if (foregroundSinceMs >= 0) now - foregroundSinceMs else 0L
        val runningBackground = if (foregroundSinceMs < 0) now - backgroundSinceMs else 0L
        return Snapshot(
            appUsageTodayMs = usageCollector.getUsageTodayMs() + runningForeground,
            foregroundTimeMs = foregroundTotalMs + runningForeground,
            backgroundTimeMs = backgroundTotalMs + runningBackground,
            lastForegroundTimesMs = transitionCollector.foregroundTimestamps,
            lastBackgroundTimesMs = transitionCollector.backgroundTimestamps,
        )
    }

    override fun onActivityStarted(activity: Activity) {
        // The result is computed under the lock, but onForeground is called after the lock is
        // released, so the callback runs without holding it.
        val cameForeground = synchronized(this) {
            startedActivities++
            if (startedActivities == 1) {
                // Only the 0 to 1 edge is a transition; starting a second activity while one is
                // visible changes nothing but the count.
                val now = SystemClock.elapsedRealtime()
                backgroundTotalMs += now - backgroundSinceMs
                foregroundSinceMs = now
                transitionCollector.recordForeground(System.currentTimeMillis())
                true
            } else false
        }
        if (cameForeground) onForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        synchronized(this) {
            // A stop without a matching start is ignored, so the count never goes below zero.
            if (startedActivities == 0) return
            startedActivities--
            if (startedActivities == 0 && foregroundSinceMs >= 0) {
                val now = SystemClock.elapsedRealtime()
                // Foreground since 10,000 and stopped at 25,000 adds 15,000 ms to the total and to
                // today's usage, and background then runs from 25,000.
                val duration = now - foregroundSinceMs
                foregroundTotalMs += duration
                usageCollector.addForegroundTime(duration)
                foregroundSinceMs = -1L
                backgroundSinceMs = now
                transitionCollector.recordBackground(System.currentTimeMillis())
            }
        }
    }

    /**
     * The remaining lifecycle callbacks play no part in the counting.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
