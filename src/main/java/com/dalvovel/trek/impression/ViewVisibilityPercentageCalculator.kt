/*
 * Measures how much of one view is on screen, in two ways. getViewRatio derives a fraction from
 * how far the view has moved in the window since construction. getVisibilityPercents derives a
 * percentage from the view's clipped visible rectangle. The init block records the display size
 * and starting window position in a posted task, so they stay zero until that task runs on the
 * view's queue. Each method holds its own Mutex and returns a value only when its result differs
 * from the one it last stored.
 */
package com.dalvovel.trek.impression

import android.graphics.Rect
import android.view.View

import java.util.Locale

import kotlinx.coroutines.sync.Mutex

class ViewVisibilityPercentageCalculator(private val currentView: View) {

    private var screenHeight = 0
    private var screenWidth = 0
    private var initialX = 0
    private var initialY = 0
    private var lastViewRatio = 0.0
    private val location = IntArray(2)
    private var lastPercent = -1
    private val visibilityMutex = Mutex()
    private val ratioMutex = Mutex()

    init {
        currentView.post {
            screenHeight = currentView.context.resources.displayMetrics.heightPixels
            screenWidth = currentView.context.resources.displayMetrics.widthPixels

            currentView.getLocationInWindow(location)
            initialX = location[0]
            initialY = location[1]
        }
    }

    // Returns the previously stored ratio (rounded) when the rounded ratio has changed, otherwise null.
    suspend fun getViewRatio(): Double? {
        // Serialises callers so the shared location array and lastViewRatio are not written
        // concurrently.
        ratioMutex.lock()
        try {
            currentView.getLocationInWindow(location)

            // Only movement along exactly one axis counts. For example, x unchanged, y moved to
            // 540 with screenHeight 1920 gives 1 - 540/1920 = 0.71875. Movement on both axes, or
            // none, gives 0.0.
            val leftToApply =
                if (initialX == location[0] && initialY != location[1]) {
                    1.0 - (location[1].toDouble() / screenHeight)
                } else {
                    if ((initialX != location[0]) && (initialY == location[1])) {
                        1.0 - (location[0].toDouble() / screenWidth)
                    } else { //default
                        0.0
                    }
                }

            // A position off-screen or negative gives a value outside 0..1, so it returns null and
            // leaves lastViewRatio unchanged.
            return if (leftToApply in 0.0..1.0) {
                val roundedLastRatio = String.format(Locale.US, "%.2f", lastViewRatio).toDouble()
                val roundedNewRatio = String.format(Locale.US, "%.2f", leftToApply).toDouble()

                if (roundedLastRatio != roundedNewRatio) {
                    lastViewRatio = leftToApply
                    roundedLastRatio
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        } finally {
            // Unlocking in finally releases the mutex even on the early returns and caught
            // exceptions.
            ratioMutex.unlock()
        }
    }

    suspend fun getVisibilityPercents(): Int? {
        visibilityMutex.lock()
        try {
            // getLocalVisibleRect overwrites these screen bounds with the view's visible part in
            // its own coordinates.
            val currentViewRect = Rect(0, 0, screenWidth, screenHeight)
            if (!currentView.isShown) {
                return null
            }
            if (!currentView.getLocalVisibleRect(currentViewRect) || !Rect.intersects(
                    currentViewRect,
                    Rect(0, 0, screenWidth, screenHeight)
                )
            ) return null

            val height = currentView.measuredHeight
            val width = currentView.measuredWidth
            var percent = 0

            // The whole measured size is visible, so the view counts as 100 percent.
            if (currentViewRect.height() == height && currentViewRect.width() == width) {
                percent = 100
            } else if (currentViewRect.top > 0) {
                // A positive top means the upper part is clipped. For example, height 400 and top
                // 100 give 300*100/400 = 75. The branches test top, bottom, left and right in that
                // order, and only the first match applies.
                percent = ((height - currentViewRect.top) * 100) / height
            } else if (currentViewRect.bottom in 1 until height) {
                percent = (currentViewRect.bottom * 100) / height
            } else if (currentViewRect.left > 0) {
                percent = ((width - currentViewRect.left) * 100) / width
            } else if (currentViewRect.right in 1 until width) {
                percent = (currentViewRect.right * 100) / width
            }

            // lastPercent starts at -1, so the first in-range result is always returned. After
            // that, an unchanged percentage yields null.
            return if (lastPercent != percent && percent > -1 && percent <= 100) {
                lastPercent = percent
                percent
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        } finally {
            visibilityMutex.unlock()
        }
    }
}
