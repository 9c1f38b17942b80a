/*
 * Keeps the time bar's scrubber handle visible while the user drags it, then hides it three
 * seconds after the drag stops or is cancelled.
 */
package com.dalnorix.icook.recipe

import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

class RecipeDetailActivityScrubListener(
    private val defaultTimeBar: DefaultTimeBar,
) : TimeBar.OnScrubListener {
    override fun onScrubStart(
        timeBar: TimeBar,
        position: Long,
    ) {
        defaultTimeBar.showScrubber()
    }

    override fun onScrubMove(
        timeBar: TimeBar,
        position: Long,
    ) {
    }

    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean,
    ) {
        defaultTimeBar.hideScrubber(3000L)
    }
}
