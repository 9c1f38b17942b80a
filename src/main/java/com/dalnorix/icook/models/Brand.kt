/*
 * Extends User with brand fields that Gson reads from snake_case JSON keys.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Brand(
        @Expose
        @SerializedName("articles_count")
        var articlesCount: Int? = null,

        @Expose
        var cover: String? = null,

        @Expose
        @SerializedName("redirect_url")
        var redirectUrl: String? = null,

        @Expose
        @SerializedName("cover_recipe_id")
        var coverRecipeId: Int? = null,

        @Expose
        @SerializedName("cover_recipe_name")
        var coverRecipeName: String? = null
) : User(), Serializable
