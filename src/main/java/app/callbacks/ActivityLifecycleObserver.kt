/*
 * Reacts to lifecycle events according to kind: kind 0 cancels pending input events on the decor
 * view once the activity stops, and every other kind forwards the owner and event to
 * ComponentActivity.k.
 */
package app.callbacks

import android.view.View
import android.view.Window

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Reacts to the activity's lifecycle events, selected by kind.
class ActivityLifecycleObserver(val activity: ComponentActivity, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // All events other than ON_STOP are ignored by kind 0.
                if (event == Lifecycle.Event.ON_STOP) {
                    val window: Window? = activity.window
                    if (window != null) {
                        // peekDecorView does not create the decor view, so a window that never
                        // built one is left alone.
                        val view: View? = window.peekDecorView()
                        if (view != null) view.cancelPendingInputEvents()
                    }
                }
            }
            else -> ComponentActivity.k(activity, owner, event)
        }
    }
}
