/*
 * Flips one ingredient between checked and unchecked, stores it through the repository in the
 * calling coroutine's context, then switches to the main dispatcher to emit the toggle event.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.IngredientWithLayerFlag

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleIngredientCheckingStatus(private val flag: IngredientWithLayerFlag, private val vm: ShoppingListVM): suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Example: a null checkedTime becomes now, and any existing time becomes null.
        flag.checkedTime = if (flag.checkedTime != null) null else Date()
        ShoppingListVM.repositoryOf(vm).updateIngredient(flag)
        withContext(Dispatchers.Main){ ToggleIngredientNotifier(vm)() }
    }
}
