/*
 * A CardView base for ad cards that reports itself hidden when its wrapped ad has the NO_AD type,
 * and restarts impression tracking whenever the view's aggregated visibility changes. adWrapV3
 * must be assigned before either isHidden or the visibility callback runs, since both read it.
 */
package com.dalnorix.icook.ad.recipes

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.ImpressionHelper
import com.dalnorix.icook.item.decoration.HideAbleView

abstract class BaseAdCardView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int) : CardView(context, attrs, defStyleAttr),
HideAbleView
{
    var impressionHelper: ImpressionHelper? = null

    lateinit var adWrapV3: AdWrapV3

    // Reads the stored adType as it is, without resolving it again.
    override val isHidden: Boolean
        get() = adWrapV3.adType == AdWrapV3.AdType.NO_AD

    final override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        impressionHelper?.let{
            impressionHelper = null
        }

        // Every visibility change replaces the helper with a new one seeded with the current
        // visibility.
        impressionHelper = ImpressionHelper(adWrapV3).apply { setViewLifecycleViewable(isVisible) }
    }
}
