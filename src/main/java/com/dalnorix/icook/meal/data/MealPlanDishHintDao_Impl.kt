package com.dalnorix.icook.meal.data

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class MealPlanDishHintDao_Impl(
  __db: RoomDatabase,
) : MealPlanDishHintDao {
  val __db: RoomDatabase = __db

  val __insertAdapterOfMealPlanDishHint: MealPlanDishHintInsertionAdapter = MealPlanDishHintInsertionAdapter()

  /**
   * INSERT OR IGNORE returns -1 when the date already exists, so false means the hint was already
   * there.
   */
  public override fun insertHint(date: String): Boolean = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMealPlanDishHint.insertAndReturnId(_connection, MealPlanDishHint(date)) != -1L
  }
}
