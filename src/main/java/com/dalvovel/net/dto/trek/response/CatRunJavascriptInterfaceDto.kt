/*
 * Response pairing a Long date with a Message, read from keys "date" and "message".
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatRunJavascriptInterfaceDto(
    @SerialName("date") val date: Long,
    @SerialName("message") val message: Message
)
