package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Plain horizontal divider between feed sections (layout model_home_divider); its model has no
 * properties, so the look comes from the layout alone.
 */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
