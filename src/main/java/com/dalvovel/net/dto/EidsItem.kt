/*
 * Serializable source with its Uid list; either may be absent when decoding, and then defaults to
 * empty.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable

@Serializable
data class EidsItem(
	val uids: List<Uid> = arrayListOf(),
	val source: String = ""
)
