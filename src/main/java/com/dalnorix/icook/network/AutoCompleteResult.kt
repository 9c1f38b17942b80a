/*
 * Gson-mapped autocomplete response: keyword and result strings, their count and a code, all
 * nullable.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose

data class AutoCompleteResult(
        @Expose val keywords: ArrayList<String>? = null,
        @Expose val results: ArrayList<String>? = null,
        @Expose val resultsCount: Int? = null,
        @Expose val code: String? = null
)
