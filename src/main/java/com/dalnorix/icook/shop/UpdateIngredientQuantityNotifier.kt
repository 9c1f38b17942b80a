/*
 * Reports a quantity change by setting an UpdateIngredientQuantity event that carries the given
 * ingredient to observers of the view model's events.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag

class UpdateIngredientQuantityNotifier(private val vm: ShoppingListVM,
                                       private val ingredient: IngredientWithLayerFlag): () -> Unit {
    override operator fun invoke() {
        vm.events.setValue(EventWraper(
            ShoppingListVM.ShoppingListResponse.UpdateIngredientQuantity(ingredient)))
    }
}
