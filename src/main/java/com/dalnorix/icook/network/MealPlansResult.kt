/*
 * Wraps the meal_plans JSON array so Gson parses a meal plans response into a mutable ArrayList.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.meal.model.MealPlan
import java.util.ArrayList

data class MealPlansResult(
    @SerializedName("meal_plans")
    @Expose
    var mealPlans: ArrayList<MealPlan>
)
