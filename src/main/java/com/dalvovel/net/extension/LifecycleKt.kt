/*
 * Adds or removes a lifecycle observer through a coroutine on Dispatchers.Main.immediate. The
 * change runs at once when called on the main thread and is posted there otherwise.
 */
package com.dalvovel.net.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Lifecycle.addObserverExt(observer: LifecycleObserver) {
    CoroutineScope(Dispatchers.Main.immediate).launch {
        this@addObserverExt.addObserver(observer)
    }
}

fun Lifecycle.removeObserverExt(observer: LifecycleObserver) {
    CoroutineScope(Dispatchers.Main.immediate).launch {
        this@removeObserverExt.removeObserver(observer)
    }
}
