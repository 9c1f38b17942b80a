/*
 * Reports a screen view for a dialog once per period of visibility, driven by a tracked flag.
 * Lifecycle start, resume and the dialog's show listener call refreshTracking. It sets the flag
 * only while the fragment is resumed and not hidden and its dialog is showing. Stop, pause and
 * dismiss clear the flag. A view is sent only when the flag changes from false to true.
 */
package com.dalnorix.icook.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalnorix.icook.analytic.ScreenTracker
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseDialogFragment : RxDialogFragment(), KoinComponent {
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScreenTracker>()
    }

    private var tracked = false

    fun setTracked(tracked: Boolean) {
        // Setting the same value again does nothing, so when resume and show both fire they send
        // one view, not two.
        if (tracked != this.tracked) {
            this.tracked = tracked
            if (tracked) {
                trackerLazy.value.trackScreen(
                    screenName,
                    ScreenTracker.resolveScreenName(screenName, null),
                    "",
                    true
                )
            }
        }
    }

    fun refreshTracking() {
        // If onResume runs before the dialog is showing, this gives false; the show listener then
        // calls again and sends the view.
        setTracked(isResumed && dialog?.isShowing == true && !isHidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                refreshTracking()
            }

            override fun onStop(owner: LifecycleOwner) {
                setTracked(false)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { refreshTracking() }
            setOnDismissListener { setTracked(false) }
        }
    }

    override fun onPause() {
        super.onPause()
        setTracked(false)
    }

    override fun onResume() {
        super.onResume()
        refreshTracking()
    }

    open fun fragmentName(): String = javaClass.simpleName

    open val screenName: String
        get() = fragmentName()
}
