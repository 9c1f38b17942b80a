/*
 * An abstract FrameLayout for ads that builds a fresh ImpressionHelper from adWrapV3 each time its
 * aggregated visibility changes, and passes the new visibility to that helper.
 */
package com.dalnorix.icook.ad.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.ImpressionHelper

abstract class BaseFrameLayoutAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs, 0) {

    lateinit var adWrapV3: AdWrapV3
    var listener: AdWrapV3.OnAdReadyListener? = null
    @JvmField
    var impressionHelper: ImpressionHelper? = null

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        if (impressionHelper != null) {
            impressionHelper = null
        }

        // adWrapV3 must be set before the first visibility change, because reading an unset
        // lateinit property throws UninitializedPropertyAccessException.
        impressionHelper = ImpressionHelper(adWrapV3)
        impressionHelper?.setViewLifecycleViewable(isVisible)
    }
}
