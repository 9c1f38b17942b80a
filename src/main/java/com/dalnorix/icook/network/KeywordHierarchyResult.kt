/*
 * Root of the keyword hierarchy response, read from the keyword_groups field.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.SerializedName

data class KeywordHierarchyResult(
    @SerializedName("keyword_groups")
    val keywordGroups: List<KeywordGroup>
)
