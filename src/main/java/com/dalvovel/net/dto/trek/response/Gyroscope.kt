/*
 * Serializable section with one required enabled flag; decoding fails if it is absent.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class Gyroscope(
  val enabled: Boolean,
)
