/*
 * Callback for a rejected new-user promo: when the event asks for a retry, it has the main view
 * model dispatch the splash flow on an IO coroutine.
 */
package com.dalnorix.icook.main

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewUserPromoRejectedAction(
    private val event: MainPageEvent,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException for any other event type.
        val showNewUserPromo = event as MainPageEvent.ShowNewUserPromo
        if (showNewUserPromo.retrySplashIfRejected) {
            val vm = activity.getMainVM()
            if ("DFPAdUnitSplash".isNotBlank()) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.dispatchSplashAfterPromoRejected()
                }
            }
        }
    }
}
