/*
 * Keyword id and text, which Gson matches to JSON keys of the same names.
 */
package com.dalnorix.icook.network

data class KeywordItem(
    val id: Int,
    val keyword: String
)
