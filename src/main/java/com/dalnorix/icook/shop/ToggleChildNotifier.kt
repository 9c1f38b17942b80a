/*
 * Sets a ToggleCheckingStatus event on the view model's events; the child toggle invokes it inside
 * Dispatchers.Main.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.EventWraper

class ToggleChildNotifier(private val vm: ShoppingListVM): () -> Unit {

    override operator fun invoke() {
        vm.events.setValue(
            EventWraper(
                ShoppingListVM.ShoppingListResponse.ToggleCheckingStatus
            )
        )
    }
}
