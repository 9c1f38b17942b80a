/*
 * Second level of the keyword hierarchy: a keyword, an optional icon, and its grandchildren.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.SerializedName

data class KeywordChild(
    val keyword: KeywordItem,
    @SerializedName("icon_url")
    val iconUrl: String?,
    val grandchildren: List<KeywordGrandchild>
)
