/*
 * Room migration from schema 2 to 3 that removes cooking_job and makes sure both keyword tables
 * exist.
 */
package com.dalnorix.icook

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrate2To3(private val context: Context) : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `cooking_job`")
        // A version 2 database already has these tables from Migrate1To2, so IF NOT EXISTS turns
        // both creates into no-ops.
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_recipe` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyword_ingredient` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, PRIMARY KEY(`title`))")
    }
}
