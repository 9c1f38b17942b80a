package com.dalnorix.icook.utils

import android.content.Context
import android.graphics.Typeface

/**
 * Loads the app's icon font (glyphs addressed by the R.string.icon_* code points) once and keeps it.
 * Without the font asset the default typeface is used.
 */
object FontManager {
    private const val ICON_FONT = "fonts/iconfont.ttf"

    @Volatile
    private var iconFont: Typeface? = null

    @JvmStatic
    fun loadIconFont(context: Context): Typeface =
        iconFont ?: synchronized(this) {
            iconFont ?: (try {
                Typeface.createFromAsset(context.applicationContext.assets, ICON_FONT)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }).also { iconFont = it }
        }
}
