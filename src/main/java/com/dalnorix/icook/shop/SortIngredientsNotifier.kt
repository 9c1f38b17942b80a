/*
 * Asks observers of the view model's events to refresh the list later by posting a
 * NotifyDataSetChangedDelay event with postValue rather than setValue.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.EventWraper

class SortIngredientsNotifier(private val vm: ShoppingListVM): () -> Unit {

    override operator fun invoke() {
        vm.events.postValue(
            EventWraper(
                ShoppingListVM.ShoppingListResponse.NotifyDataSetChangedDelay
            )
        )
    }
}
