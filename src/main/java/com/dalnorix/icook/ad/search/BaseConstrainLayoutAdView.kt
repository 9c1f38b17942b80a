/*
 * A ConstraintLayout base for search ad views that holds the wrapped ad and its ready listener.
 * Each time the view's aggregated visibility changes, it restarts impression tracking with a fresh
 * ImpressionHelper, so adWrapV3 must be assigned before that callback first fires.
 */
package com.dalnorix.icook.ad.search

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.ImpressionHelper

abstract class BaseConstrainLayoutAdView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr)
{

    @JvmField
    var listener: AdWrapV3.OnAdReadyListener? = null

    @JvmField
    var impressionHelper: ImpressionHelper? = null

    lateinit var adWrapV3: AdWrapV3

    /**
     * Final, so subclasses cannot bypass the helper replacement.
     */
    final override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        impressionHelper?.let{
            impressionHelper = null
        }

        impressionHelper = ImpressionHelper(adWrapV3).apply { setViewLifecycleViewable(isVisible) }
    }
}
