// Stand-in for com.github.kizitonwose:CalendarView 1.x, which no registry here serves.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

typealias MonthScrollListener = (com.kizitonwose.calendarview.model.CalendarMonth) -> Unit
