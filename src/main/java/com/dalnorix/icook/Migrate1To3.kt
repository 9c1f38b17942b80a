/*
 * Room migration going directly from schema 1 to 3, which ends with the same tables as applying
 * 1-to-2 and then 2-to-3.
 */
package com.dalnorix.icook

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrate1To3(private val context: Context) : Migration(1, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // There is no IF EXISTS here, so a missing cooking_job table makes this statement throw.
        database.execSQL("DROP TABLE `cooking_job`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_recipe` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_ingredient` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, PRIMARY KEY(`title`))")
    }
}
