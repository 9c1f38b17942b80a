package com.dalvovel.trek.impression

import android.view.View

/** Callbacks of an impression tracker: visible share of the view, its ratio, and the impression. */
interface ImpressionListener {
    fun onImpression(view: View)
    fun onVisibleRangePercent(percent: Double)
    fun onRatio(ratio: Double)
}
