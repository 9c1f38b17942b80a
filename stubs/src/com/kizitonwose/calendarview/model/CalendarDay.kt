// Stand-in for com.github.kizitonwose:CalendarView 1.x, which no registry here serves.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** Which month a cell's date belongs to, relative to the month the cell is shown in. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}
