/*
 * Decodes one required enabled flag, so JSON without it fails to decode.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class Parallax(
    val enabled: Boolean
)
