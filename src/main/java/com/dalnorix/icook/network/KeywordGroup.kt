/*
 * Top level of the keyword hierarchy: a parent keyword, an optional cover, and its children.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.SerializedName

data class KeywordGroup(
    val parent: KeywordItem,
    @SerializedName("cover_url")
    val coverUrl: String?,
    val children: List<KeywordChild>
)
