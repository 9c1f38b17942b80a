/*
 * Receives the Google Mobile Ads initialization callback, marks the shared AdsInitializer state as
 * ready and logs the state reported for each adapter.
 */
package app.ads.handlers

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.dalnorix.icook.ad.AdsInitializer
import timber.log.Timber

class AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Marks the ads setup done and releases those awaiting initDeferred (AdFragment, AppOpenManager).
        AdsInitializer.initialized.set(true)
        // The flag is set before the deferred completes, so any code resumed by the completion
        // already reads initialized as true.
        AdsInitializer.initDeferred.complete(Unit)
        val adapters = initializationStatus.adapterStatusMap.entries
        for (adapterStatus in adapters) {
            // Writes one debug line per adapter in the form {adapterName:STATE}; an empty adapter
            // map logs nothing.
            Timber.d(
                "MobileAds.initialize Done:{" + adapterStatus.key + ":" + adapterStatus.value.getInitializationState()
                    .name + "}"
            )
        }
    }
}
