/*
 * Saves state into a Bundle according to kind. Kind 0 delegates to ComponentActivity.h. Kind 1
 * flattens a SavedStateHandleImpl, first folding live flow values and provider results into its
 * regular map. Every other kind saves a Compose SaveableStateRegistry, storing each key as a
 * parcelable array list.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.os.bundleOf
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.savedstate.SavedStateRegistry

import kotlinx.coroutines.flow.MutableStateFlow

// Saves the state of the owner, selected by kind, into a Bundle.
class SavedStateBundleProvider(val owner: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        when (kind) {
            0 -> return ComponentActivity.h((owner as ComponentActivity))
            1 -> {
                val savedStateHandle = owner as SavedStateHandleImpl

                // Copy current flow values and provider results into the regular map first
                for (entry in savedStateHandle.d.toMap().entries) {
                    val key = entry.key as String
                    val stateFlow = entry.value as MutableStateFlow<Any?>
                    savedStateHandle.a(stateFlow.value, key)
                }

                // Providers run after the flows, so a key found in both ends up with the
                // provider's result, which is written last.
                for (entry in savedStateHandle.b.toMap().entries) {
                    val key = entry.key as String
                    val provider = entry.value as SavedStateRegistry.SavedStateProvider
                    savedStateHandle.a(provider.saveState(), key)
                }

                val regular = savedStateHandle.a
                val array: Array<Pair<String, Any?>>
                // An empty map gives an empty Bundle.
                if (regular.isEmpty()) {
                    array = emptyArray()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(regular.size)
                    for (entry in regular.entries) {
                        val key = entry.key as String
                        list.add(Pair(key, entry.value))
                    }
                    array = list.toTypedArray()
                }

                // bundleOf stores each value by its runtime type and throws
                // IllegalArgumentException for a type a Bundle cannot hold.
                return bundleOf(*array)
            }
            else -> {
                val handle = owner as SaveableStateRegistry

                // performSave returns each key with a list of saved values.
                val outState = handle.performSave()
                val bundle = Bundle().apply {
                    outState.forEach { (key, value) ->
                        putParcelableArrayList(key,
                            if (value is ArrayList<*>) value as ArrayList<Parcelable?>
                            else
                                ArrayList<Parcelable?>(value as List<Parcelable?>)
                        )
                    }
                }
                return bundle
            }
        }
    }
}
