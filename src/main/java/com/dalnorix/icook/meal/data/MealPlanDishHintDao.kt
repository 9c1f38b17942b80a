package com.dalnorix.icook.meal.data

/**
 * Hints are keyed by date, so each date is stored at most once.
 */
interface MealPlanDishHintDao {

    // Stores the hint for the given date; true when it was not stored before.
    fun insertHint(date: String): Boolean

    fun insert(hint: MealPlanDishHint)

    fun existsByDate(date: String): Boolean

    fun delete(date: String)
}
