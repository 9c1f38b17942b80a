package com.dalnorix.icook.utils

import android.content.Context
import android.util.TypedValue

/**
 * Screen-size helpers: dp to pixels and the screen's width and height in pixels.
 */
object WoWoUtil {

    /** [dp] density-independent pixels in pixels of this screen, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = Math.round(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    )

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
