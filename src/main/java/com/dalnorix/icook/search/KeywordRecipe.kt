package com.dalnorix.icook.search

import java.util.Date

/**
 * Equality and hashCode cover both title and lastUsedTime.
 */
data class KeywordRecipe(
    val title: String,
    val lastUsedTime: Date,
)
