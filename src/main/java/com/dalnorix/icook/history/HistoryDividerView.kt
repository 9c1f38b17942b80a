/*
 * A plain View with no drawing of its own, placed between history rows.
 */
package com.dalnorix.icook.history

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HistoryDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0)
