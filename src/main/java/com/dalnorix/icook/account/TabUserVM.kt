/*
 * Holds loginEvent, which the settings screen observes and hands to SettingsCallback;
 * ShowLoginDialog wraps an entry point string.
 */
package com.dalnorix.icook.account

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.mvvm.SingleLiveEvent
import org.koin.core.component.KoinComponent

class TabUserVM : ViewModel(), KoinComponent {
    val loginEvent = SingleLiveEvent<Any>()

    sealed class TabUserResponse {
        data class ShowLoginDialog(val entryPoint: String) : TabUserResponse()
    }
}
