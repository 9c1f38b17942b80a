/*
 * Implements RefreshScheduler on a two-thread scheduled executor whose daemon threads carry
 * numbered names. Each call queues a one-shot task and returns a handle that cancels it.
 */
package com.minevel.aistra.internal.collector

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class RealRefreshScheduler : RefreshScheduler {
    // ScheduledThreadPoolExecutor lets refresh work be scheduled without tying up a thread
    // between attempts.
    private val executor = ScheduledThreadPoolExecutor(
        REFRESH_THREAD_COUNT,
        newThread@{ runnable ->
            Thread(runnable, "$REFRESH_THREAD_NAME_PREFIX-${threadId.incrementAndGet()}").apply {
                // Daemon threads do not keep the process alive for pending refreshes.
                isDaemon = true
            }
        },
    ).apply {
        // Cancelled tasks leave the queue at once rather than waiting for their delay.
        removeOnCancelPolicy = true
    }

    override fun schedule(delayMs: Long, task: Runnable): RefreshHandle {
        val future = executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
        // cancel(false) stops only a task that has not started; a running task is allowed to
        // finish.
        return RefreshHandle { future.cancel(false) }
    }

    private companion object {
        const val REFRESH_THREAD_COUNT = 2
        const val REFRESH_THREAD_NAME_PREFIX = "MinevelAistra-NetworkRefresh"
        /**
         * The counter is shared by all instances, so thread names stay unique: -1, -2, and so on.
         */
        val threadId = AtomicInteger()
    }
}
