/*
 * Response type holding one boolean read from the JSON key "enabled".
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Accelerometer(@SerialName("enabled") val enabled: Boolean)
