package com.dalvovel.net.dto.trek.response

import com.dalvovel.net.dto.tracker.response.Error
import kotlinx.serialization.Serializable

/** Error body of the SDK's servers: a list of errors, the first one's message is shown. */
@Serializable
data class Errors(
    val errors: List<Error> = emptyList()
)
