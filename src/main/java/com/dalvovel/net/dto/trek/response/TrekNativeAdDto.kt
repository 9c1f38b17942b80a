/*
 * Response wrapper that decodes a TrekNativeAd from "success" and an Error list from "errors"; a
 * key that is absent leaves its field null.
 */
package com.dalvovel.net.dto.trek.response

import com.dalvovel.net.dto.tracker.response.Error
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrekNativeAdDto(
    @SerialName("success")      val success: TrekNativeAd? = null,
    @SerialName("errors")       val errors: List<Error>? = null,
)
