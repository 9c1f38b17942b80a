/*
 * Binds a hint's date and flag into an insert that skips rows whose date already exists, leaving
 * the stored row unchanged.
 */
package com.dalnorix.icook.meal.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class MealPlanDishHintInsertionAdapter : EntityInsertAdapter<MealPlanDishHint>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `meal_plan_dish_hint` (`date`,`is_show_notification`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: MealPlanDishHint) {
    statement.bindText(1, entity.date)
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    val _tmp: Int = if (entity.isShowNotification) 1 else 0
    statement.bindLong(2, _tmp.toLong())
  }
}
