/*
 * Serializable request body carrying device and user data, SDK and mediation versions, a placement
 * id and a payload, plus optional endpoint domain and path settings.
 */
package com.dalvovel.net.dto.trek.request

import com.dalvovel.net.dto.Device
import com.dalvovel.net.dto.User
import kotlinx.serialization.Serializable

/**
 * The domain and path fields accept null but default to empty strings, so they can be left out
 * both when building the object and when decoding it.
 */
@Serializable
data class AdBo(

    val device : Device,
    val user: User,
    val sdkVersion : String,
    val sdkVersionCode : Int,

    val mediationVersion : String,
    val mediationVersionCode : Int,

    val placeUid : String,
    val payload: Payload,


    // Domain Info
    val sspDomain : String? = "",
    val sspPathFetchAd : String? = "",
    val eidsDomain : String? = "",
    val eidsPathGenerate : String? = "",
    val eidsPathRefresh : String? = "",
    val trackerDomain : String? = "",
    val trackerPathReport : String? = ""

)
