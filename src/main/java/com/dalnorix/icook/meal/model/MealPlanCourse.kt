/*
 * Gson-mapped course of a meal plan, pairing the course id with its nested recipe details.
 */
package com.dalnorix.icook.meal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MealPlanCourse(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("recipe") @Expose val recipe: MealPlanCourseRecipe
) : Serializable
