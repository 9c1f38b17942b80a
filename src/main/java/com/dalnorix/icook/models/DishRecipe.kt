package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** The recipe a dish was cooked from, as embedded in a dish. */
data class DishRecipe(
    @Expose var id: Int = 0,
    @Expose var name: String? = null,
    @Expose var cover: Cover? = null,
    /** The recipe's author, shown under the recipe name on a dish feed card. */
    @Expose var user: User? = null,
) : Serializable
