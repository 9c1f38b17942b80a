/*
 * Holds the selector state that the dialog fills and observes: group items built from a recipe,
 * total and selected ingredient counts, and two event streams. dataSetChanges carries wrapped
 * responses, and responseEvent is a SingleLiveEvent.
 */
package com.dalnorix.icook.recipe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.EventWraper

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.recipe.model.SelectorGroupItem
import com.dalnorix.icook.recipe.model.SelectorIngredientItem

import org.koin.core.component.KoinComponent

class IngredientSelectorVM : ViewModel(), KoinComponent {
    val groupItems = arrayListOf<SelectorGroupItem>()
    val responseEvent: SingleLiveEvent<IngredientSelectorResponse> = SingleLiveEvent()
    val dataSetChanges = MutableLiveData<EventWraper<IngredientSelectorResponse>>()

    var recipe: Recipe? = null
    var ingredientCount = 0
    var selectedCount = 0

    /**
     * NotifyDataSetChanged carries the checked count, and AddToShoppingList carries recipe fields
     * plus string pairs of ingredient data.
     */
    sealed class IngredientSelectorResponse {

        data class NotifyDataSetChanged(val checkedCount: Int) : IngredientSelectorResponse()

        data class AddToShoppingList(
            val id: Int,
            val name: String,
            val coverUrl: String?,
            val servings: Int?,
            val ingredients: ArrayList<Pair<String, String?>>
        ) : IngredientSelectorResponse()
    }
}
