package com.minevel.aistra.internal.collector

/** Handle used to cancel a scheduled refresh. */
internal fun interface RefreshHandle {
    /**
     * Drops the refresh. Whether running work stops depends on the implementation.
     */
    fun cancel()
}
