/*
 * Tracks screen views for ordinary fragments with the same false-to-true flag rule as the dialog
 * base, where visible means resumed and not hidden. Resume, hide/show changes and the view
 * lifecycle's start recompute the flag; pause and the view's stop clear it. Subclasses shape the
 * event through getScreenName, getScreenParams and getEventParams, which are read each time a view
 * is sent.
 */
package com.dalnorix.icook.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalnorix.icook.analytic.ScreenTracker
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseFragment : RxFragment(), KoinComponent {
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScreenTracker>() }
    val tracker: ScreenTracker
        get() = trackerLazy.value
    /**
     * Exposes the RxLifecycle fragment event stream from lifecycle() to callers outside the class.
     */
    val lifecycleSubject: io.reactivex.Observable<com.trello.rxlifecycle3.android.FragmentEvent> get() = lifecycle()

    var tracked = false
        set(tracked) {
            // Assigning the current value again sends nothing. Only a change to true sends a view,
            // passing false as the last argument where both dialog bases pass true.
            if (tracked != field) {
                field = tracked
                if (tracked) {
                    tracker.trackScreen(
                        getScreenName(),
                        ScreenTracker.resolveScreenName(getScreenName(), getScreenParams()),
                        getEventParams(),
                        false
                    )
                }
            }
        }

    // Tracks the screen when visible, regardless of the current tracked state
    fun trackScreenIfVisible() {
        if (isResumed && !isHidden) {
            tracker.trackScreen(
                getScreenName(),
                ScreenTracker.resolveScreenName(getScreenName(), getScreenParams()),
                getEventParams(),
                false
            )
        }
    }

    fun refreshTracking() {
        tracked = isResumed && !isHidden
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // For example, hide() on a resumed fragment delivers hidden true, so the flag clears; a
        // later show() sets it to true again and sends a new view.
        refreshTracking()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    override fun onResume() {
        super.onResume()
        refreshTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                refreshTracking()
            }

            override fun onStop(owner: LifecycleOwner) {
                tracked = false
            }
        })
    }

    /** Loads the screen's content again; a list that another screen changed overrides it. */
    open fun refresh() {}

    open fun getScreenName(): String = javaClass.simpleName

    open fun getScreenParams(): String? = null

    open fun getEventParams(): String = ""
}
