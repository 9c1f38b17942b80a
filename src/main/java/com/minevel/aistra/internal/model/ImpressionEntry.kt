package com.minevel.aistra.internal.model

/**
 * Stored impression with its win, impression and click times.
 */
data class ImpressionEntry(
    val bidObjId: String,
    val adomain: String? = null,
    val bundle: String? = null,
    val winTime: Long? = null,
    val impTime: Long? = null,
    val clickTimes: List<Long> = emptyList()
)
