/*
 * Times how long one AdWrapV3 stays on screen by combining two signals: the view lifecycle flag
 * and the Epoxy scroll visibility state. An impression starts when both are true and ends when
 * either turns false. If it lasted longer than the remote-config threshold in milliseconds, the ad
 * is marked consumed, and the three recipe slot keys also request a new ad.
 */
package com.dalnorix.icook.ad

import com.airbnb.epoxy.VisibilityState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ImpressionHelper(private val adWrapV3: com.dalnorix.icook.ad.AdWrapV3) : KoinComponent {

    private var isViewLifecycleViewable = false
    private var isScrollVisible = false

    private val remoteConfig: FirebaseRemoteConfig by inject()
    /**
     * -1 means no impression is running; any other value is the start time in milliseconds.
     */
    private var impressionStartTime = -1L
    /**
     * The 500 is replaced in init by the remote-config value.
     */
    private var impressionThreshold = 500

    /**
     * Remote-config key names compared with adWrapV3.configKey to decide which consumed ads get
     * renewed.
     */
    private val adUnitIds = arrayOf(
        "Ad_V2_RecipeBottomDFPadunit",
        "Ad_V2_RecipeMiddleDFPadunit",
        "Ad_V2_RecipeStepDFPadunit",
    )

    init {
        impressionThreshold = remoteConfig.getLong("AdImpressionThreshold").toInt()
    }

    private fun updateImpressionState() {
        if (isScrollVisible && isViewLifecycleViewable) {
            if (impressionStartTime == -1L) {
                impressionStartTime = System.currentTimeMillis()
                Timber.d("ImpressionHelper impression start")
            }
        } else if (!isScrollVisible || !isViewLifecycleViewable) {
            if (impressionStartTime != -1L) {
                val diff = System.currentTimeMillis() - impressionStartTime
                // For example, a start at 1,000 and an end at 1,700 give a diff of 700, which is
                // above 500, so the ad is consumed; a visit of exactly the threshold is not.
                if (diff > impressionThreshold) {
                    Timber.d("ImpressionHelper ad consumed")
                    adWrapV3.markConsumed()
                    if (adWrapV3.configKey in adUnitIds) {
                        adWrapV3.setReNewAd()
                    }
                }
                impressionStartTime = -1L
                Timber.d("ImpressionHelper impression end, duration:${diff}")
            }
        }
    }

    fun setViewLifecycleViewable(isViewLifecycleViewable: Boolean) {
        if (this.isViewLifecycleViewable != isViewLifecycleViewable) {
            Timber.d("ImpressionHelper isViewLifeCycleViewable $isViewLifecycleViewable")
        }
        // The flag is stored and re-evaluated on every call, even when unchanged; only the log
        // depends on a change.
        this.isViewLifecycleViewable = isViewLifecycleViewable
        updateImpressionState()
    }

    fun onScrollStateChanged(newState: Int) {
        // Partial and full impressions make the ad visible; invisible states hide it.
        if (newState == VisibilityState.PARTIAL_IMPRESSION_VISIBLE || newState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            // A NO_AD wrapper never becomes scroll-visible, so no impression is timed or consumed
            // for it; visibility states not listed here are ignored.
            if (adWrapV3.adType == AdWrapV3.AdType.NO_AD) {
                return
            }
            isScrollVisible = true
            Timber.d("ImpressionHelper isScrollVisible = true ")
            updateImpressionState()
        } else if (newState == VisibilityState.INVISIBLE || newState == VisibilityState.PARTIAL_IMPRESSION_INVISIBLE) {
            isScrollVisible = false
            Timber.d("ImpressionHelper isScrollVisible = false ")
            updateImpressionState()
        }
    }
}
