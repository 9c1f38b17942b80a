/*
 * Runs one click's steps in a fixed order: record the signal, fire the trackers, report the click,
 * then open the landing page.
 */
package com.minevel.mediation.admob

internal class NativeClickDispatcher(
    private val recordSignal: () -> Unit,
    private val dispatchTrackers: () -> Unit,
    private val reportClick: () -> Unit,
    private val openLandingPage: (String) -> Boolean
) {
    fun dispatch(destinationUrl: String) {
        recordSignal()
        dispatchTrackers()
        reportClick()
        // The landing page result is ignored.
        openLandingPage(destinationUrl)
    }
}
