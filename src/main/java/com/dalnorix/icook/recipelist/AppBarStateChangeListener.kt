/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state differs from the last one seen. An offset of 0 is EXPANDED, an offset whose magnitude
 * reaches totalScrollRange is COLLAPSED, and anything in between is IDLE.
 */
package com.dalnorix.icook.recipelist

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starting as IDLE means a first callback at a partial offset reports nothing, while a first
     * callback at 0 reports EXPANDED.
     */
    private var state = IDLE
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if (state != EXPANDED) {
                    onStateChanged(appBarLayout, EXPANDED)
                }
                state = EXPANDED
            }
            // With totalScrollRange 200, an offset of -200 is COLLAPSED and -120 is IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (state != COLLAPSED) {
                    onStateChanged(appBarLayout, COLLAPSED)
                }
                state = COLLAPSED
            }
            else -> {
                if (state != IDLE) {
                    onStateChanged(appBarLayout, IDLE)
                }
                state = IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: Int)

    companion object {
        const val EXPANDED = 0
        const val COLLAPSED = 1
        const val IDLE = 2
    }
}
