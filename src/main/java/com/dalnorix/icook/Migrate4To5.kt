/*
 * Room migration from schema 4 to 5 that adds meal_plan_dish_hint, keyed by a date string. All
 * earlier tables are created again with IF NOT EXISTS, so tables that are already present stay
 * untouched.
 */
package com.dalnorix.icook

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrate4To5(private val context: Context) : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_recipe` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_ingredient` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS shopping_list (pk INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, description TEXT, link_url TEXT NOT NULL, cover_url TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS shopping_list_ingredients (pk INTEGER PRIMARY KEY AUTOINCREMENT, shopping_list_pk INTEGER NOT NULL, name TEXT NOT NULL, quantity TEXT NOT NULL, category TEXT, checked_time INTEGER)")
        // A row inserted without is_show_notification gets 1, and because date is the primary key,
        // each date can hold at most one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `meal_plan_dish_hint` (`date` TEXT NOT NULL, `is_show_notification` INTEGER NOT NULL DEFAULT(1), PRIMARY KEY(`date`))")
    }
}
