/*
 * Decodes a response message: action is required, while url_clc and payload become null when
 * missing.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val action: String,
    val url_clc: String? = null,
    val payload: Payload? = null
)
