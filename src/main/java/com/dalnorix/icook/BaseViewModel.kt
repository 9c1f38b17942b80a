/*
 * Base view model that keeps Rx disposables and Clearable objects and releases them all when the
 * view model is cleared.
 */
package com.dalnorix.icook

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent {

    private val disposables: MutableSet<Disposable> = mutableSetOf()
    val clearables = mutableSetOf<Clearable>()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Subscriptions are disposed first, then clearables are cleared, before the superclass
     * teardown runs.
     */
    override fun onCleared() {
        disposables.forEach { it.dispose() }
        clearables.forEach { it.clear() }
        super.onCleared()
    }
}
