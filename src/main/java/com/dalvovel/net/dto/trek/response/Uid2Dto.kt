package com.dalvovel.net.dto.trek.response

import com.dalvovel.net.dto.tracker.response.Error
import kotlinx.serialization.Serializable

/** Response of the UID2 token endpoint: success holds the identity, else errors. */
@Serializable
data class Uid2Dto(
    val success: Uid2Identity? = null,
    val errors: List<Error>? = null
)
