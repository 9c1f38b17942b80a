package com.dalnorix.icook.utils

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import timber.log.Timber

/**
 * An Epoxy visibility tracker whose calls never crash the screen: an error inside Epoxy's
 * visibility bookkeeping (for example while the list changes under it) is logged and dropped, so
 * only the impression events of that moment are lost.
 */
class SafeEpoxyVisibilityTracker {

    private val tracker = EpoxyVisibilityTracker()

    /** The visible share, in percent, at which an item counts as seen; null for Epoxy's default. */
    var partialImpressionThresholdPercentage: Int?
        get() = tracker.partialImpressionThresholdPercentage
        set(value) {
            tracker.partialImpressionThresholdPercentage = value
        }

    fun attach(recyclerView: RecyclerView) = safely("attach") { tracker.attach(recyclerView) }

    fun detach(recyclerView: RecyclerView) = safely("detach") { tracker.detach(recyclerView) }

    fun requestVisibilityCheck() = safely("requestVisibilityCheck") { tracker.requestVisibilityCheck() }

    fun clearVisibilityStates() = safely("clearVisibilityStates") { tracker.clearVisibilityStates() }

    private inline fun safely(call: String, block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeException) {
            Timber.w(e, "EpoxyVisibilityTracker.%s failed", call)
        }
    }
}
