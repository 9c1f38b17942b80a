package com.dalvovel.trek.impression

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Watches one view: polls its visible share ([ViewVisibilityPercentageCalculator]) and reports it
 * to the [ImpressionListener]; once the share stays at or above the request's percent for the
 * request's time, reports the impression once.
 */
class ImpressionProvider(private val view: View) {

    /** The polling loop's scope; cancelling it stops tracking, a new scope lets it resume. */
    class ImpressionCountDownTimer(var coroutineScope: CoroutineScope)

    var impressionListener: ImpressionListener? = null
        private set
    private var impressionRequest = ImpressionRequest()
    private var viewStateListener: View.OnAttachStateChangeListener? = null
    private val calculator = ViewVisibilityPercentageCalculator(view)
    private var impressed = false
    private var visibleSinceMs = -1L
    private var currentPercent = 0

    var countDownTimer: ImpressionCountDownTimer? = null
        private set

    fun setImpressionRequest(request: ImpressionRequest) {
        impressionRequest = request
    }

    fun setImpressionListener(listener: ImpressionListener?) {
        impressionListener = listener
    }

    /** The owner that follows the view's attach state (it pauses and resumes this provider). */
    fun setViewStateListener(listener: View.OnAttachStateChangeListener?) {
        viewStateListener = listener
    }

    fun launchImpression() {
        countDownTimer?.coroutineScope?.let { if (it.isActive) return }
        val timer = countDownTimer ?: ImpressionCountDownTimer(CoroutineScope(Dispatchers.Main + Job()))
            .also { countDownTimer = it }
        timer.coroutineScope.launch {
            while (isActive) {
                poll()
                delay(POLL_MS)
            }
        }
    }

    /** Starts the polling again after a pause (a paused timer was given a fresh scope). */
    fun resumeImpression() {
        launchImpression()
    }

    private suspend fun poll() {
        val listener = impressionListener ?: return
        calculator.getViewRatio()?.let { listener.onRatio(it) }
        // The calculator returns a value only when it changed (null also when the view is off
        // screen or hidden, which then counts as 0 %).
        val reading = calculator.getVisibilityPercents()
        if (reading != null) {
            currentPercent = reading
            listener.onVisibleRangePercent(reading / 100.0)
        } else if (!view.isShown || !view.getGlobalVisibleRect(Rect())) {
            currentPercent = 0
        }
        val percent = currentPercent
        if (impressed) return
        val now = System.currentTimeMillis()
        if (percent >= impressionRequest.impressionPercent) {
            if (visibleSinceMs < 0) visibleSinceMs = now
            if (now - visibleSinceMs >= impressionRequest.impressionRefreshMillis) {
                impressed = true
                listener.onImpression(view)
            }
        } else {
            visibleSinceMs = -1L
        }
    }

    private companion object {
        const val POLL_MS = 100L
    }
}
