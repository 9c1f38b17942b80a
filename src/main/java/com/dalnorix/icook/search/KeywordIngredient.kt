/*
 * A Room entity for one row of the keyword_ingredient table, keyed by title, with a last-used time
 * stored through DateConverter and a sticky flag.
 */
package com.dalnorix.icook.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dalnorix.icook.util.DateConverter
import java.util.Date

@Entity(tableName = "keyword_ingredient")
@TypeConverters(DateConverter::class)
data class KeywordIngredient(
  @PrimaryKey val title: String,
  @ColumnInfo(name = "last_used_time") val lastUsedTime: Date,
  @ColumnInfo(name = "sticky") val isSticky: Boolean
) {
  /**
   * Equality and hash use only title, matching the primary key. So ("egg", one date, false) equals
   * ("egg", another date, true), and the two share a hash code.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as KeywordIngredient

    if (title != other.title) return false

    return true
  }

  override fun hashCode(): Int {
    return title.hashCode()
  }
}
