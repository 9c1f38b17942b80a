/*
 * Groups Ingredient entries under an optional group name. The ingredient list defaults to empty
 * rather than null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class IngredientGroup(@Expose var groupName: String? = null,
                           @Expose var ingredients: List<@JvmSuppressWildcards Ingredient> = arrayListOf()) : Serializable {

}
