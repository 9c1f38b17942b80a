/*
 * Holds token and expiry data decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable without a default, so under default Json settings each key must be
 * present, though its value may be null.
 */
@Serializable
data class Uid2Identity(
    @SerialName("advertising_token")
    val advertisingToken: String?,

    @SerialName("refresh_token")
    val refreshToken: String?,

    @SerialName("identity_expires")
    val identityExpires: Long?,

    @SerialName("refresh_expires")
    val refreshExpires: Long?,

    @SerialName("refresh_from")
    val refreshFrom: Long?,

    @SerialName("refresh_response_key")
    val refreshResponseKey: String?
)
