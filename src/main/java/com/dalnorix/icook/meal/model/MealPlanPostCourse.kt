/*
 * Gson-mapped pairing of a date string and a recipe id; unlike MealPlanCourse, it carries no id of
 * its own.
 */
package com.dalnorix.icook.meal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MealPlanPostCourse(
    @SerializedName("date") @Expose val date: String,
    @SerializedName("recipe_id") @Expose val recipeId: Int
) : Serializable
