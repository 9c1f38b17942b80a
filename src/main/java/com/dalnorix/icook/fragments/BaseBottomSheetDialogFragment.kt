/*
 * Reports a screen view to the Koin-supplied ScreenTracker on each resume of the bottom sheet,
 * keyed by screenName.
 */
package com.dalnorix.icook.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnorix.icook.analytic.ScreenTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), KoinComponent {
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScreenTracker>() }

    override fun onResume() {
        super.onResume()
        // No flag guards this call, so each resume, including one after a pause, sends one more
        // view.
        trackerLazy.value.trackScreen(
            screenName,
            ScreenTracker.resolveScreenName(screenName, null),
            "",
            true
        )
    }

    open val screenName: String
        get() = javaClass.simpleName
}
