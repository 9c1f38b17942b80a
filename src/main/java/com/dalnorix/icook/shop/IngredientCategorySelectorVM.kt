/*
 * Holds the state of a category picker for one shopping-list ingredient and saves the chosen
 * category. Callers fill shoppingList, parentFlag, childFlag and originalCategory before
 * updateIngredientCategory runs. The method writes the new category on the IO dispatcher and
 * reports back through one of two single-shot events: the edited context, or a plain no-change
 * signal.
 */
package com.dalnorix.icook.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.shop.data.IngredientCategory
import com.dalnorix.icook.shop.data.ShoppingListRepository
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.dalnorix.icook.shop.model.ListHeaderInfoAndMultipleLayerIngredients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IngredientCategorySelectorVM : ViewModel(), KoinComponent {
    private val repository: ShoppingListRepository by inject()

    var shoppingList: ListHeaderInfoAndMultipleLayerIngredients? = null
    var parentFlag: IngredientWithLayerFlag? = null
    var childFlag: IngredientWithLayerFlag? = null
    var originalCategory: IngredientCategory? = null
    var selectedCategory: IngredientCategory? = null

    val noChangeEvent = SingleLiveEvent<Any>()
    val sendEvent = SingleLiveEvent<SendEventAndDismissDialog>()

    fun updateIngredientCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            if (selectedCategory != originalCategory){
                // The child is edited when one is set, otherwise the parent, so parentFlag must be
                // set whenever childFlag is null.
                val updateIngredient = childFlag?.apply {
                    category = selectedCategory?.category
                } ?: parentFlag!!.apply {
                    category = selectedCategory?.category
                }
                repository.updateIngredient(updateIngredient)

                // postValue is needed because this runs off the main thread. The payload always
                // carries the parent, and child stays null when the parent itself was edited.
                sendEvent.postValue(
                    SendEventAndDismissDialog(
                        shoppingList!!,
                        parentFlag!!,
                        childFlag
                    )
                )
            } else {
                // Picking the category the ingredient already had skips the repository write
                // entirely.
                noChangeEvent.postValue(Any())
            }

        }
    }

    data class SendEventAndDismissDialog(
        val shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        val parent: IngredientWithLayerFlag,
        val child: IngredientWithLayerFlag?
    )
}
