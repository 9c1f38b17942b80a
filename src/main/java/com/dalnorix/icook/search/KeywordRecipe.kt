/*
 * Room table row for one recipe search keyword, keyed by title so each title is stored once, with
 * its last use time saved through DateConverter.
 */
package com.dalnorix.icook.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dalnorix.icook.util.DateConverter
import java.util.Date

@Entity(tableName = "keyword_recipe")
@TypeConverters(DateConverter::class)
data class KeywordRecipe(
    @PrimaryKey val title: String,
    @ColumnInfo(name = "last_used_time") val lastUsedTime: Date,
)
