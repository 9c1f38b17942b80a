/*
 * Holds the day number text and two hint images of one calendar day cell, looked up once through
 * view binding so each later bind can set them directly.
 */
package com.dalnorix.icook.meal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.dalnorix.icook.databinding.CalendarDayLayoutBinding

/**
 * Holds the views of one calendar day cell.
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    val textDay: TextView
    val plannerHint: ImageView
    val calendarSelectedHint: ImageView

    init {
        val binding = CalendarDayLayoutBinding.bind(view)
        textDay = binding.textDay
        plannerHint = binding.plannerHint
        calendarSelectedHint = binding.calendarSelectedHint
    }
}
