/*
 * Holds a keyword and an optional icon URL for one chip.
 */
package com.dalnorix.icook.search.modelview

data class KeywordDisplayItem(
    val keyword: String,
    val iconUrl: String?
)
