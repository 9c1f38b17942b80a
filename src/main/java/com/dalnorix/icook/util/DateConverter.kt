package com.dalnorix.icook.util

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as epoch milliseconds, e.g. the keywords' last_used_time.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
