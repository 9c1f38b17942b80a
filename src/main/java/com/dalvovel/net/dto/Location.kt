/*
 * Holds one place's address, coordinates, categories and metadata for JSON serialization.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode; categories defaults to one empty string, not an empty
 * list.
 */
@Serializable
data class Location(
    val address: String = "",
    val categories: List<String> = listOf(""),
    val id: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val meta: TrekJsonObject = TrekJsonObject(),
    val title: String = "",
    val url: String = ""
)
