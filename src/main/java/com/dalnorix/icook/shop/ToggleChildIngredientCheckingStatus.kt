/*
 * Toggles a child ingredient's checked state inside a coroutine, keeps its parent's checked state
 * consistent, stores the child through the view model's repository and then emits the toggle event
 * on the main dispatcher.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.IngredientWithLayerFlag

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleChildIngredientCheckingStatus(private val flag: IngredientWithLayerFlag,
                                          private val parentFlag: IngredientWithLayerFlag,
                                          private val vm: ShoppingListVM): suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A set time means checked: a checked child becomes null (unchecked), and an unchecked one
        // gets the current time.
        val checkedTime = if (flag.checkedTime != null) null else Date()
        flag.checkedTime = checkedTime
        // The parent is unchecked with any child, but checked only once all of its children are
        if (checkedTime == null) {
            parentFlag.checkedTime = checkedTime
        } else if (parentFlag.ingredients?.all { it.checkedTime != null } != false) {
            parentFlag.checkedTime = checkedTime
        }
        // Only the child is passed to updateIngredient; the parent's new checkedTime is set in
        // memory.
        ShoppingListVM.repositoryOf(vm).updateIngredient(flag)
        withContext(Dispatchers.Main){ ToggleChildNotifier(vm)() }
    }
}
