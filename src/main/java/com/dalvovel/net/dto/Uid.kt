/*
 * Pairs a string id, empty by default, with a nullable map of raw JSON elements.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Uid(
    val id: String = "",
    val ext: Map<String, JsonElement>?,
)
