package com.dalnorix.icook.ad.recipes

import android.content.Context
import android.util.AttributeSet
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The card that holds one recipes-list ad; [RecipesHybridAdViewModel_] binds its [AdWrapV3] and
 * fills it with the native or publisher ad layout, or hides it while no ad is held.
 */
class RecipesHybridAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdCardView(context, attrs, defStyleAttr), KoinComponent {

    val prefDaemon: PrefDaemon by inject()

    var listener: AdWrapV3.OnAdReadyListener? = null

    // Id of the publisher ad view last added to the container
    var adViewId: Int? = null
}
