package com.dalnorix.icook.search

import com.google.gson.annotations.Expose
import java.io.Serializable

/** A keyword the search offers beside its results; a marked one is highlighted. */
data class SearchSuggestion(
    @Expose val keyword: String = "",
    @Expose val isMarked: Boolean = false,
) : Serializable {
    fun text(): String = keyword
}
