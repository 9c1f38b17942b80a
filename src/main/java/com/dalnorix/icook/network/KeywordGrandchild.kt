/*
 * Leaf of the keyword hierarchy: a keyword and an optional icon URL.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.SerializedName

data class KeywordGrandchild(
    val keyword: KeywordItem,
    @SerializedName("icon_url")
    val iconUrl: String?
)
