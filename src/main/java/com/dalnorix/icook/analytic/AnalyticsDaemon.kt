package com.dalnorix.icook.analytic

import org.koin.core.component.KoinComponent

/**
 * Makes implementers KoinComponents and names the events that callers send without the
 * implementation's type.
 */
interface AnalyticsDaemon : KoinComponent {
    /** The search page's advanced-filter row was tapped. */
    fun searchPageFilterEntranceClick()
}
