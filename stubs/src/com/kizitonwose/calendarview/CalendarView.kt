// Stand-in for com.github.kizitonwose:CalendarView 1.x (CalendarView), which no registry here serves.
// A horizontal, month-paged RecyclerView from startMonth to endMonth. Each month shows its weeks (7 cells a
// row, starting on firstDayOfWeek, with the previous/next month's dates filling the first and last rows);
// each cell is inflated from dayViewResource (the `cv_dayViewResource` layout attribute or the property)
// and handed to dayBinder. monthScrollListener hears the month in view after each scroll.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int =
        attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "cv_dayViewResource", 0) ?: 0
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthScrollListener: MonthScrollListener? = null

    private var months: List<CalendarMonth> = emptyList()
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY
    private var lastReportedMonth: YearMonth? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This stub always snaps to one whole month per fling, while the library does so only when
        // its scroll mode is set to paged; its default scroll mode is continuous.
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek
        months = buildMonths(startMonth, endMonth)
        lastReportedMonth = null
        adapter = MonthAdapter()
        post { notifyMonthScrolled() }
    }

    fun updateMonthRange(startMonth: YearMonth, endMonth: YearMonth) {
        val current = findFirstVisibleMonth()?.yearMonth
        months = buildMonths(startMonth, endMonth)
        adapter?.notifyDataSetChanged()
        current?.let { month -> months.indexOfFirst { it.yearMonth == month }.takeIf { it >= 0 }?.let { scrollToPosition(it) } }
    }

    fun scrollToMonth(month: YearMonth) {
        indexOf(month)?.let { scrollToPosition(it); post { notifyMonthScrolled() } }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        indexOf(month)?.let { smoothScrollToPosition(it) }
    }

    fun scrollToDate(date: LocalDate) = scrollToMonth(date.yearMonth)

    fun smoothScrollToDate(date: LocalDate) = smoothScrollToMonth(date.yearMonth)

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyDateChanged(date: LocalDate) {
        indexOf(date.yearMonth)?.let { adapter?.notifyItemChanged(it) }
    }

    fun notifyMonthChanged(month: YearMonth) {
        indexOf(month)?.let { adapter?.notifyItemChanged(it) }
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            .takeIf { it != NO_POSITION } ?: (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    fun findLastVisibleMonth(): CalendarMonth? =
        months.getOrNull((layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

    private fun indexOf(month: YearMonth): Int? = months.indexOfFirst { it.yearMonth == month }.takeIf { it >= 0 }

    private fun notifyMonthScrolled() {
        val month = findFirstVisibleMonth() ?: months.firstOrNull() ?: return
        if (month.yearMonth != lastReportedMonth) {
            lastReportedMonth = month.yearMonth
            monthScrollListener?.invoke(month)
        }
    }

    private fun buildMonths(startMonth: YearMonth, endMonth: YearMonth): List<CalendarMonth> {
        val result = ArrayList<CalendarMonth>()
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            result.add(buildMonth(month))
            month = month.plusMonths(1)
        }
        return result
    }

    private fun buildMonth(month: YearMonth): CalendarMonth {
        val first = month.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var date = first.minusDays(lead.toLong())
        val weeks = ArrayList<List<CalendarDay>>()
        while (weeks.isEmpty() || date.yearMonth == month) {
            val week = ArrayList<CalendarDay>(7)
            repeat(7) {
                val owner = when {
                    date.yearMonth.isBefore(month) -> DayOwner.PREVIOUS_MONTH
                    date.yearMonth.isAfter(month) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                week.add(CalendarDay(date, owner))
                date = date.plusDays(1)
            }
            weeks.add(week)
        }
        return CalendarMonth(month, weeks)
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        val containers = ArrayList<Pair<ViewContainer, View>>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.root.removeAllViews()
            holder.containers.clear()
            for (week in month.weekDays) {
                val row = LinearLayout(holder.root.context)
                row.orientation = LinearLayout.HORIZONTAL
                for (day in week) {
                    val cell = if (dayViewResource != 0) {
                        LayoutInflater.from(row.context).inflate(dayViewResource, row, false)
                    } else {
                        TextView(row.context).apply { text = day.day.toString() }
                    }
                    // Each cell gets an equal share of the row's width but keeps its own height,
                    // while the library by default makes every day cell a square one seventh of
                    // the calendar's width.
                    row.addView(cell, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    if (binder != null) {
                        val container = binder.create(cell)
                        holder.containers.add(container to cell)
                        binder.bind(container, day)
                    }
                }
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
