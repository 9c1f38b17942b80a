package com.dalnorix.icook.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalnorix.icook.R
import com.google.android.material.slider.RangeSlider

/**
 * A range seek bar under a row of bars, one bar a stop of [setEntries]; the bars inside the chosen
 * range stand out. [setSelectedRange] takes 0-based stop indexes; [setOnRangeChanged] reports a
 * range the user drags to as 1-based values (index + 1), and [setOnSeeked] the start and end of a
 * drag.
 */
class CustomRangeSeekBarWithChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val entries = ArrayList<Int>()
    private val slider = RangeSlider(context)
    private val paint = Paint()
    private var onRangeChanged: ((Int, Int) -> Unit)? = null
    private var onSeeked: ((Boolean) -> Unit)? = null
    private val chart = object : View(context) {
        override fun onDraw(canvas: Canvas) {
            if (entries.isEmpty()) return
            val barWidth = width.toFloat() / entries.size
            val (from, to) = slider.values.map { it.toInt() }
            for (i in entries.indices) {
                paint.color = if (i in from..to) context.getColor(R.color.ic_heavy_red_color) else 0xFFDDDDDD.toInt()
                canvas.drawRect(i * barWidth + 1, 0f, (i + 1) * barWidth - 1, height.toFloat(), paint)
            }
        }
    }

    init {
        orientation = VERTICAL
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, (24 * resources.displayMetrics.density).toInt()))
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        slider.stepSize = 1f
        slider.valueTo = 1f
        slider.values = listOf(0f, 1f)
        slider.addOnChangeListener(RangeSlider.OnChangeListener { s, _, fromUser ->
            if (fromUser) onRangeChanged?.invoke(s.values[0].toInt() + 1, s.values[1].toInt() + 1)
            chart.invalidate()
        })
        slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(s: RangeSlider) { onSeeked?.invoke(true) }
            override fun onStopTrackingTouch(s: RangeSlider) { onSeeked?.invoke(false) }
        })
    }

    fun setEntries(list: List<Int>) {
        entries.clear()
        entries.addAll(list)
        val (from, to) = slider.values.map { it.toInt() }
        slider.valueTo = maxOf(list.size - 1, 1).toFloat()
        setSelectedRange(from, to)
    }

    /** Out-of-range indexes are held to the stops, and the end never falls below the start. */
    fun setSelectedRange(from: Int, to: Int) {
        val last = slider.valueTo.toInt()
        val start = from.coerceIn(0, last)
        slider.values = listOf(start.toFloat(), to.coerceIn(start, last).toFloat())
        chart.invalidate()
    }

    fun setOnRangeChanged(listener: (Int, Int) -> Unit) {
        onRangeChanged = listener
    }

    fun setOnSeeked(listener: (Boolean) -> Unit) {
        onSeeked = listener
    }
}
