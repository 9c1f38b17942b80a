/*
 * Holds one parsed JSON response whose "preview" field may be missing, which leaves it null.
 */
package com.dalnorix.icook.recipelist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecipeNavigationResult(
        @SerializedName("preview")
        @Expose
        val preview: RecipeNavigation?
)
