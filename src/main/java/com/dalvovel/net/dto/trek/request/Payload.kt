/*
 * Request body pairing a content category, link and title with a nested meta object.
 */
package com.dalvovel.net.dto.trek.request

import com.dalvovel.net.dto.TrekJsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys match the property names exactly.
 */
@Serializable
data class Payload(
    @SerialName("category") val category: String,
    @SerialName("contentUrl") val contentUrl: String,
    @SerialName("contentTitle") val contentTitle: String,
    @SerialName("meta") val meta: TrekJsonObject
)
