/*
 * Gives AdWrapV3 stream steps one lambda type with two behaviours. Case 0 filters Position values
 * down to this wrapper's ad unit. Any other case reacts to a load: it announces a newly ready ad
 * when none is shown, then reports the state change.
 */
package app.ads.handlers

import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.Position
import io.reactivex.disposables.Disposable

class AdWrapResetFunction(
    val adWrap: AdWrapV3,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseId) {
        // Throws ClassCastException if the value is not a Position.
        0 -> (value as Position).adUnitId == adWrap.adUnitId
        else -> run {
            val currentType = adWrap.currentAdType()
            val loadedType = adWrap.loadedAdType()
            val noAd = AdWrapV3.AdType.NO_AD
            // An ad became available while nothing is shown: notify once and stop the remaining loads.
            if (currentType == noAd && loadedType != noAd) {
                adWrap.onAdReadyListener?.onAdReady()
                adWrap.onAdReadyListener = null
                for (disposable in adWrap.disposables) {
                    (disposable as Disposable).dispose()
                }
            }
            // Runs on every non-zero call, whether or not an ad became ready, and the call then
            // returns Unit.
            adWrap.adStateNotifier.notifyChanged(adWrap.adUnitId)
            Unit
        }
    }
}
