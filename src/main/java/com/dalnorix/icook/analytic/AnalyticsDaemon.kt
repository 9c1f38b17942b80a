package com.dalnorix.icook.analytic

import android.app.Activity
import android.os.Bundle
import org.koin.core.component.KoinComponent

/**
 * The app's event tracker: implementers are KoinComponents that send events, report shown screens
 * and pages, and name the events that callers send without the implementation's type.
 */
interface AnalyticsDaemon : KoinComponent {
    fun trackEvent(bundle: Bundle?, event: String)

    fun trackScreenView(screen: TrackScreenView)

    fun trackPageView(activity: Activity?, path: String, bundle: Bundle?)

    /** The search page's advanced-filter row was tapped. */
    fun searchPageFilterEntranceClick()
}
