/*
 * Builds one Epoxy row per recipe in the view model's recipes, keyed by the recipe id. A row click
 * posts UpdateReferenceRecipe to the view model's responses, which the dialog observes.
 */
package com.dalnorix.icook.dish

import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.dish.modelview.DishEditorHistoryItemViewModel_
import com.dalnorix.icook.models.Recipe

class ReferenceRecipeSelectorController(
    private val referenceRecipeSelectorVM: ReferenceRecipeSelectorVM
) : EpoxyController() {
    init {
        // If the list holds the same recipe twice, the ids collide and the later row is dropped.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        referenceRecipeSelectorVM.recipes.forEach { recipe ->
            add(
                DishEditorHistoryItemViewModel_()
                    .withId("historyItemId:${recipe.id}")
                    .recipe(recipe)
                    .onItemClickListener(onRecipeClicked(recipe))
            )
        }
    }

    fun onRecipeClicked(recipe: Recipe) = View.OnClickListener {
        // setValue must run on the main thread, which holds for click callbacks.
        referenceRecipeSelectorVM.responses.setValue(ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.UpdateReferenceRecipe(recipe))
    }
}
