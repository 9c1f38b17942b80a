/*
 * Gson model of the previous and next recipe previews. Either may be null, and hasAdjacent reports
 * whether at least one exists.
 */
package com.dalnorix.icook.recipelist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecipeNavigation(
        @SerializedName("previous")
        @Expose
        val previous: RecipePreview?,
        @SerializedName("next")
        @Expose
        val next: RecipePreview?
) {
    fun hasAdjacent() = previous != null || next != null
}
