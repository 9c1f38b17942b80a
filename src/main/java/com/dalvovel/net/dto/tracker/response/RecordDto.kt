/*
 * Serializable response in which success and errors both default to null when absent from input.
 */
package com.dalvovel.net.dto.tracker.response

import kotlinx.serialization.Serializable

@Serializable
data class RecordDto(
    val success: String? = null,
    val errors: List<Error>? = null
)
