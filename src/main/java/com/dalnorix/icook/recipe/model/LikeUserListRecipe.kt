package com.dalnorix.icook.recipe.model

import com.google.gson.annotations.Expose
import java.io.Serializable

/** The recipe a likers page belongs to; its name is kept as the next page's cursor. */
data class LikeUserListRecipe(
    @Expose var id: Int = 0,
    @Expose var name: String = "",
) : Serializable
