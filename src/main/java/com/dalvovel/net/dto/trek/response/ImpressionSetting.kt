/*
 * Serializable impression settings; decoding needs both fields, since neither has a default.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionSetting (
    val impDetectPercent: Double,
    val impRefreshMillis: Long,
)
