/*
 * Gson-mapped meal plan entry holding its id and the date string it covers.
 */
package com.dalnorix.icook.meal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MealPlan(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("date") @Expose val date: String
) : Serializable
