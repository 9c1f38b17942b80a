/*
 * Room entity holding one row per date string, which is the primary key, with a notification flag
 * stored beside it.
 */
package com.dalnorix.icook.meal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meal_plan_dish_hint")
class MealPlanDishHint(
    @PrimaryKey
    @ColumnInfo(name = "date")
    val date: String
) {
    /**
     * This is not a constructor parameter, so every hint built as MealPlanDishHint(date) carries
     * true.
     */
    @ColumnInfo(name = "is_show_notification")
    val isShowNotification: Boolean = true

    /**
     * Equality and hash use only the date, matching the primary key, so the flag never makes two
     * hints differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MealPlanDishHint
        return date == other.date
    }

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "MealPlanDishHint(date=$date, isShowNotification=$isShowNotification)"
}
