/*
 * Serializable single flag; decoding fails without enabled, as it has no default.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class Intersection (
    val enabled: Boolean
)
