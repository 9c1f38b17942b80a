package com.dalnorix.icook.utils

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Missing from the source; written from its caller ([com.dalnorix.icook.recipelist.HomepageController]),
 * which adds one to each horizontal carousel of the home feed as an item touch listener. Once a
 * drag is mostly sideways, the carousel's parents (the vertical feed, the page pager, the
 * swipe-to-refresh layout) are told not to intercept the gesture, so the carousel scrolls instead
 * of the page.
 */
class HorizontalScrollHelper(context: Context) : RecyclerView.OnItemTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - startX)
                val dy = abs(e.y - startY)
                // A mostly vertical drag is handed back to the parents.
                if (dx > touchSlop || dy > touchSlop) {
                    rv.parent?.requestDisallowInterceptTouchEvent(dx > dy)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
