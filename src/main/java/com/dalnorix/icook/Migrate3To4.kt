/*
 * Room migration from schema 3 to 4 that adds a shopping list table and a shopping list ingredient
 * table. It repeats the keyword table creates, which do nothing when those tables already exist.
 */
package com.dalnorix.icook

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrate3To4(private val context: Context) : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_recipe` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_ingredient` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        // Because pk is AUTOINCREMENT, SQLite does not hand out the key of a deleted row again.
        database.execSQL("CREATE TABLE IF NOT EXISTS shopping_list (pk INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, description TEXT, link_url TEXT NOT NULL, cover_url TEXT NOT NULL)")
        // Only category and checked_time are nullable, so every other column except pk must be
        // supplied on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS shopping_list_ingredients (pk INTEGER PRIMARY KEY AUTOINCREMENT, shopping_list_pk INTEGER NOT NULL, name TEXT NOT NULL, quantity TEXT NOT NULL, category TEXT, checked_time INTEGER)")
    }
}
