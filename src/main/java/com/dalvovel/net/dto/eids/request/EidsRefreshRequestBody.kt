/*
 * Declares a kotlinx.serialization request body of twelve nullable strings, with nine of them
 * mapped to snake_case JSON keys through SerialName.
 */
package com.dalvovel.net.dto.eids.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each constructor call must pass all twelve values, null included.
 * bundle, ver and ua keep their property names as their JSON keys.
 */
@Serializable
data class EidsRefreshRequestBody(
    val bundle: String?,
    val ver: String?,
    val ua: String?,
    @SerialName("ad_id") val adId: String?,
    @SerialName("ad_id_type") val adIdType: String?,
    @SerialName("hashed_email") val hashedEmail: String?,
    @SerialName("hashed_phone") val hashedPhone: String?,
    @SerialName("current_hashed_email") val currentHashedEmail: String?,
    @SerialName("current_hashed_phone") val currentHashedPhone: String?,
    @SerialName("eid_type") val eidType: String?,
    @SerialName("refresh_token") val refreshToken: String?,
    @SerialName("refresh_key") val refreshKey: String?,
)
