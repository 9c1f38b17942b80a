/*
 * Emits ToggleCheckingStatus with setValue after a parent toggle, invoked inside Dispatchers.Main
 * once the children are stored.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.EventWraper

class ToggleParentNotifier(private val vm: ShoppingListVM): () -> Unit {

    override operator fun invoke() {
        vm.events.setValue(
            EventWraper(
                ShoppingListVM.ShoppingListResponse.ToggleCheckingStatus
            )
        )
    }
}
