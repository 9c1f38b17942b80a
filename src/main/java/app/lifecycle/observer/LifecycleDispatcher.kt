package app.lifecycle.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

import tv.melsadex.sdk.core.MelsadexAd

class LifecycleDispatcher(
    val target: Any,
    val kind: Int
) : LifecycleEventObserver {
    /**
     * With kind 0 the target must be a SavedStateRegistryImpl, which gets h set true on ON_START
     * and false on ON_STOP. Other events leave h unchanged. Any other kind hands the event to
     * MelsadexAd.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val registry = target as SavedStateRegistryImpl
                if (event == Lifecycle.Event.ON_START) {
                    registry.h = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.h = false
                }
            }
            else -> {
                MelsadexAd.a(target as MelsadexAd, owner, event)
            }
        }
    }
}
