package com.dalnorix.icook.analytic

import android.app.Activity
import android.os.Bundle
import org.koin.core.component.KoinComponent

/**
 * Makes implementers KoinComponents that report shown screens and pages.
 */
interface AnalyticsDaemon : KoinComponent {
    fun trackScreenView(screen: TrackScreenView)

    fun trackPageView(activity: Activity?, path: String, bundle: Bundle?)
}
