/*
 * Gson-mapped response whose "saved" field is read through isSaved().
 */
package com.dalnorix.icook.collections

import com.google.gson.annotations.SerializedName

data class BookmarkResult(@SerializedName("saved") private val isSaved: Boolean) {
    fun isSaved(): Boolean = isSaved
}
