/*
 * A search-screen ad view whose refreshAd either moves the wrapper's publisher banner into itself
 * and pins it to all four edges, or hides itself and waits on the wrapper's cache when there is no
 * publisher ad. adViewId tracks the banner's id so a later refresh can detach the previous banner.
 * When the debug impression setting is on, the view stays visible and gets a debug message.
 */
package com.dalnorix.icook.ad.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalnorix.icook.ad.AdWrapV3.AdType
import com.dalnorix.icook.ad.AdvertiseDebugTool
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.detachFromParent
import com.dalnorix.icook.hide
import com.dalnorix.icook.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchAdViewModel(
        context: Context,
        attrs: AttributeSet?): BaseConstrainLayoutAdView(context, attrs, 0), KoinComponent {


    /**
     * Resolved lazily through Koin the first time it is used.
     */
    private val prefDaemon: PrefDaemon by inject()

    /**
     * Id of the banner added most recently; it is null before the first publisher refresh.
     */
    private var adViewId:Int? = null


    /**
     * adWrapV3 must be set before this is called.
     */
    fun refreshAd() {
            when (adWrapV3.resolveAdType()) {
                AdType.PUBLISHER_AD -> {
                    val adView = adWrapV3.publisherAd!!

                    // 移除在search_ad_item/ad_container裡的banner view
                    if (adWrapV3.publisherAd?.id != View.NO_ID) {
                        adWrapV3.publisherAd?.parent?.let { parent ->
                            if (parent == this) {
                                // The banner is already a child of this view, so the method
                                // returns early, which also skips the debug message below.
                                return
                            }
                            // A banner still inside another ConstraintLayout, such as an earlier
                            // search item, is taken out first so that addView does not receive a
                            // view that already has a parent.
                            if (parent is ConstraintLayout) {
                                parent.removeView(adWrapV3.publisherAd)
                            }
                        }
                    }

                    // 移除先前無法復用banner view
                    adViewId?.let {
                        findViewById<View>(it)?.detachFromParent()
                    }
                    show()
                    // A new id is assigned on every refresh, before addView and the ConstraintSet,
                    // because connect addresses the banner by its id.
                    adView.id = View.generateViewId()
                    adViewId =  adView.id
                    addView(adView)
                    // clone copies the current constraints of every child, so applyTo keeps them
                    // and only adds the four parent connections that centre the banner.
                    ConstraintSet().run{
                        clone(this@SearchAdViewModel)
                        connect(adView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(adView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        connect(adView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(adView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(this@SearchAdViewModel)
                    }

                }
                else -> {
                    // When the debug impression message is enabled, the empty slot stays visible
                    // so the debug text can be shown on it.
                    if (!prefDaemon.isShowAdImpressionMessage()) {
                        hide()
                    }
                    listener?.let { adWrapV3.observeCache(it) }
                }
            }
              if (prefDaemon.isShowAdImpressionMessage()) {
                  AdvertiseDebugTool.showDebugMessage(this@SearchAdViewModel, adWrapV3)
              }
        }

}
