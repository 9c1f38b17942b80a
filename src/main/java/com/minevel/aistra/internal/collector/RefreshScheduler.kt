package com.minevel.aistra.internal.collector

/**
 * Schedules delayed network refresh tasks.
 */
internal interface RefreshScheduler {
    /**
     * Runs task once after delayMs milliseconds. The returned handle cancels it.
     */
    fun schedule(delayMs: Long, task: Runnable): RefreshHandle
}
