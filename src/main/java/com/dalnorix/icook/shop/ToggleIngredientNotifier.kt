/*
 * Emits ToggleCheckingStatus with setValue; ToggleIngredientCheckingStatus invokes it inside
 * Dispatchers.Main after the update is stored.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.EventWraper

class ToggleIngredientNotifier(private val vm: ShoppingListVM): () -> Unit {

    override operator fun invoke() {
        vm.events.setValue(
            EventWraper(
                ShoppingListVM.ShoppingListResponse.ToggleCheckingStatus
            )
        )
    }
}
