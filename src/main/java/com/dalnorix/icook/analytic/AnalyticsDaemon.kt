package com.dalnorix.icook.analytic

import android.os.Bundle
import org.koin.core.component.KoinComponent

/**
 * The app's event tracker; implementers are KoinComponents.
 */
interface AnalyticsDaemon : KoinComponent {
    fun trackEvent(bundle: Bundle?, event: String)
}
