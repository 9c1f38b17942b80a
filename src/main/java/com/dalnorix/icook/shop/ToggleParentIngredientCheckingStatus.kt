/*
 * Toggles a parent ingredient and copies its new checkedTime to every child, so a parent with
 * three children ends with all four checked or all four unchecked.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.IngredientWithLayerFlag

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleParentIngredientCheckingStatus(private val flag: IngredientWithLayerFlag, private val vm: ShoppingListVM): suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val checkedTime = if (flag.checkedTime != null) null else Date()
        flag.checkedTime = checkedTime
        // With a null child list only the parent flips, and nothing is written to the repository.
        flag.ingredients?.let {
            it.forEach { f ->
                f.checkedTime = checkedTime
                // Each child is stored with its own updateIngredient call.
                ShoppingListVM.repositoryOf(vm).updateIngredient(f)
            }
        }
        withContext(Dispatchers.Main){ ToggleParentNotifier(vm)() }
    }
}
