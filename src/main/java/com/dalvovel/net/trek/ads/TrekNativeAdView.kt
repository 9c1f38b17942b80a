/*
 * Connects a native ad to view-state tracking for this view. setNativeAd destroys the previous
 * tracker and creates a new one through TrekAdViewUtils. It registers the friendly obstruction
 * views and launches the tracker with this view and the media view. The media view must therefore
 * be set before setNativeAd to be included. pause, resume and destroy just forward to the current
 * tracker.
 */
package com.dalvovel.net.trek.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.trek.ads.base.TrekBaseView
import com.dalvovel.net.utils.TrekAdViewUtils
import com.dalvovel.net.utils.ViewStateTracker

class TrekNativeAdView : TrekBaseView {
    private var trekNativeAd: TrekNativeAd? = null
    private var viewStateTracker: ViewStateTracker? = null
    private var trekMediaView: TrekMediaView? = null
    private val TAG = TrekNativeAdView::class.java.simpleName

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setTrekMediaView(trekMediaView: TrekMediaView?) {
        this.trekMediaView = trekMediaView
    }

    fun setNativeAd(
        trekNativeAd: TrekNativeAd,
        friendlyObstructionViews: List<View> = emptyList(),
    ) {
        destroy()
        this.trekNativeAd = trekNativeAd
        TrekAdViewUtils.createViewStateTracker(trekNativeAd).apply {
            friendlyObstructionViews.forEach {
                addFriendlyObstruction(it)
            }
            // trekMediaView may be null here if setTrekMediaView was never called. In that case
            // the tracker is launched with this view alone.
            launchViewStateTracker(this@TrekNativeAdView, trekMediaView)
            viewStateTracker = this
        }
    }

    fun pause() {
        viewStateTracker?.pause()
    }

    fun resume() {
        viewStateTracker?.resume()
    }

    fun destroy() {
        // Does nothing until an ad has been set. The tracker is dropped after it is destroyed, so
        // later pause and resume calls do nothing until the next setNativeAd.
        trekNativeAd?.apply {
            TrekAdViewUtils.destroyAd(this)
            viewStateTracker?.destroy()
            viewStateTracker = null
        }
    }
}
