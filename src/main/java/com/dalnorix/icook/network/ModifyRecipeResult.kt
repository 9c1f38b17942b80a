/*
 * Pairs a recipe with a user, plus an error message; every field defaults to null.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User

data class ModifyRecipeResult(
    @Expose
    val recipe: Recipe? = null,
    @Expose
    val user: User? = null,
    @Expose
    val error: String? = null
)
