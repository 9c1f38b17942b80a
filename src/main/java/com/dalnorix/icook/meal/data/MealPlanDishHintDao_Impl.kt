/*
 * Room DAO that runs each call on the database through performBlocking. Writes go through the
 * shared insert adapter, and lookups and deletes use prepared statements keyed by date.
 */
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
   * The adapter's INSERT OR IGNORE changes no row when the date already exists, and
   * insertAndReturnId then gives -1. A duplicate date therefore returns false and a new date
   * returns true.
   */
  public override fun insertHint(date: String): Boolean = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMealPlanDishHint.insertAndReturnId(_connection, MealPlanDishHint(date)) != -1L
  }

  public override fun insert(hint: MealPlanDishHint) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMealPlanDishHint.insert(_connection, hint)
    }
  }

  // True when a hint row is stored for the date.
  public override fun existsByDate(date: String): Boolean = performBlocking(__db, true, false) { _connection ->
    _connection.prepare("SELECT is_show_notification FROM meal_plan_dish_hint WHERE date = ?").use { _stmt ->
      _stmt.bindText(1, date)
      // Each matching row's flag is collected, but only whether any row came back is used; the
      // date key allows at most one.
      val _result = mutableListOf<Boolean>()
      while (_stmt.step()) {
        _result.add(_stmt.getLong(0).toInt() != 0)
      }
      _result
    }.isNotEmpty()
  }

  public override fun delete(date: String) {
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare("DELETE FROM meal_plan_dish_hint WHERE date = ?").use { _stmt ->
        _stmt.bindText(1, date)
        _stmt.step()
      }
    }
  }
}
