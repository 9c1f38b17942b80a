package com.dalvovel.trek.impression

import android.view.View

import androidx.lifecycle.Lifecycle

/**
 * Each call builds a new provider; nothing is cached between calls.
 */
class ImpressionManager {

    /**
     * Creates an [ImpressionProvider] that observes the given view.
     *
     * @param view the view to observe
     * @param lifeCycle currently not used
     */
    fun createProvider(
        view: View,
        lifeCycle: Lifecycle? = null,
    ): ImpressionProvider {
        return ImpressionProvider(view)
    }

}
