/*
 * Gson-parsed page of dishes with a user, a recipe, a code string and paging data.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User

data class DishesResult(

    @Expose
    val user: User? = null,
    @Expose
    val recipe: Recipe? = null,
    @Expose
    val dishes: ArrayList<Dish> = ArrayList() ,
    @Expose
    val page: Int? = null,
    @Expose
    @SerializedName("dishes_count")
    val dishesCount: Int? = null,
    @Expose
    val code: String? = null,
    @Expose
    @SerializedName("page_max_items")
    val pageMaxItems: Int? = null

)
