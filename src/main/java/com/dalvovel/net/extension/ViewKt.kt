/*
 * Sets a view's layout size from an aspect ratio or from dp values.
 */
package com.dalvovel.net.extension

import android.view.View

import kotlin.math.roundToInt

internal fun View.resize(containerMeasuredWidth: Int, aspectRatio: Float?) {
    if (aspectRatio == null) {
        return
    }
    // Only the height changes: a width of 1080 with ratio 0.5 gives 540.
    val calculateHeight = (containerMeasuredWidth * aspectRatio).roundToInt()
    val params = layoutParams
    params.height = calculateHeight
    layoutParams = params
}

internal fun View.resize(width: Int, height: Int) {
    if(width == 0 || height == 0){
        return
    }
    val scale = this.context.resources.displayMetrics.density
    val layoutParams = this.layoutParams
    // Adding 0.5 before truncating rounds to the nearest pixel, so 100 dp at density 2.625 gives
    // 263.
    layoutParams.width = (width.times(scale) + 0.5f).toInt()
    layoutParams.height = (height.times(scale) + 0.5f).toInt()
    this.layoutParams = layoutParams
}
