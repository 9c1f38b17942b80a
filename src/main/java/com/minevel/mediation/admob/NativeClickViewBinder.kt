/*
 * Attaches click listeners to a native ad's container and asset views and removes them again. bind
 * always clears the previous set first, so only one set is live at a time.
 */
package com.minevel.mediation.admob

import android.view.View
import java.util.Collections
import java.util.IdentityHashMap

internal class NativeClickViewBinder(
    private val onAdClick: (View) -> Unit,
    private val onPrivacyClick: (View) -> Unit
) {
    private val boundListeners = IdentityHashMap<View, View.OnClickListener>()

    fun bind(
        containerView: View,
        clickableAssetViews: Collection<View>,
        privacyView: View?,
        mediaView: View?
    ) {
        unbind()
        // The identity set means a container that also appears among the assets is bound only
        // once.
        val targets = Collections.newSetFromMap(IdentityHashMap<View, Boolean>()).apply {
            add(containerView)
            addAll(clickableAssetViews)
        }
        targets.forEach { view ->
            if (view === mediaView) {
                return@forEach
            }
            val listener = if (view === privacyView) {
                View.OnClickListener(onPrivacyClick)
            } else {
                View.OnClickListener(onAdClick)
            }
            boundListeners[view] = listener
            view.setOnClickListener(listener)
        }
    }

    fun unbind() {
        boundListeners.keys.forEach { view -> view.setOnClickListener(null) }
        boundListeners.clear()
    }
}
