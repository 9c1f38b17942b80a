/*
 * Gson-parsed single-dish response, with the dish's recipe, user, campaign and a code string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import java.io.Serializable

/**
 * Serializing an instance also writes every non-null nested model, so each of those must be
 * Serializable too.
 */
data class DishResult(

    @Expose
    val dish: Dish? = null,
    @Expose
    val recipe: Recipe? = null,
    @Expose
    val user: User? = null,
    @Expose
    val code: String? = null,
    @Expose
    val campaign: Campaign? = null

) : Serializable
