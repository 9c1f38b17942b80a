// Stand-in for com.github.kizitonwose:CalendarView 1.x, which no registry here serves.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
