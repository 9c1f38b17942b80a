/*
 * Wraps the meal_plan_courses JSON array so Gson can parse a meal plan courses response into a
 * mutable ArrayList.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.meal.model.MealPlanCourse
import java.util.ArrayList

data class MealPlanCoursesResult(
    @SerializedName("meal_plan_courses")
    @Expose
    var mealPlanCourses: ArrayList<MealPlanCourse>
)
