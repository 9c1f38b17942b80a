/*
 * Holds the JSON body of an eids generation request; @SerialName maps each property to its wire
 * key, such as ver for version and ua for userAgent.
 */
package com.dalvovel.net.dto.eids.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property, and each list element, is nullable but has no default value, so
 * kotlinx.serialization requires each key when decoding under default Json settings.
 */
@Serializable
data class EidsGenerationRequestBody(
    @SerialName("exists_eid_type") val existsEidType: List<String?>?,
    @SerialName("bundle") val bundle: String?,
    @SerialName("ver") val version: String?,
    @SerialName("ua") val userAgent: String?,
    @SerialName("ad_id") val adId: String?,
    @SerialName("ad_id_type") val adIdType: String?,
    @SerialName("hashed_email") val hashedEmail: String?,
    @SerialName("hashed_phone") val hashedPhone: String?,
    @SerialName("device_id") val deviceID: String?
)
