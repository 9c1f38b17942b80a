/*
 * Turns the view model's recipe list into list rows that carry a check state, plus a trailing
 * loading row while isLoadingMore is set. A tap toggles the recipe's id in the view model's
 * selectedRecipeIds. It then posts an UpdateSelectedCountAndBtnLayout response that the activity
 * observes to update the count text and the button layout. toggleRecipeSelection does not call
 * requestModelBuild, so the rows' check state is rebuilt only on the next build.
 */
package com.dalnorix.icook.collections

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.collectionRecipeBatchItemView
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.loadingMoreView

class CollectionRecipeBatchEditorController(
    private val collectionRecipeBatchEditorVM: CollectionRecipeBatchEditorVM
) : EpoxyController() {
    var isLoadingMore: Boolean = false

    init {
        // Models that repeat an id are filtered out, so a recipe that appears twice in recipes is
        // drawn only once.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        collectionRecipeBatchEditorVM.recipes.forEach {
            // Each row gets its own listener bound to its own recipe.
            val selectButtonListener = View.OnClickListener { view -> toggleRecipeSelection(collectionRecipeBatchEditorVM,it, view) }
            val isChecked = collectionRecipeBatchEditorVM.selectedRecipeIds.contains(it.id)

            collectionRecipeBatchItemView {
                // Rows are keyed by recipe id, and Epoxy uses these ids to match rows across
                // builds.
                id(it.id)
                recipe(it)
                btnItemClick(selectButtonListener)
                isChecked(isChecked)
            }
        }
        if (isLoadingMore) {
            loadingMoreView {
                // A fixed id keeps the single loading row stable between builds.
                id("loading-more")
            }
        }
    }

    companion object {
        fun toggleRecipeSelection(vm: CollectionRecipeBatchEditorVM, recipe: Recipe, view: View) {
            // Check if the recipe ID exists in selectedRecipeIds. If it has been clicked already, remove the ID. Otherwise add it.
            val recipeId = recipe.id
            if (vm.selectedRecipeIds.contains(recipeId)) vm.selectedRecipeIds.remove(
                recipeId
            ) else vm.selectedRecipeIds.add(recipeId)

            // update how many recipes have been selected
            val selectedCount = vm.selectedRecipeIds.size
            // Worked case with a pageSize of 20: the first selection makes hasText true, and only
            // the 21st selection makes hasBtnVisibility true.
            val hasBtnVisibility = selectedCount > vm.pageSize
            val hasText = selectedCount > 0
            vm.responses.setValue(
                CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.UpdateSelectedCountAndBtnLayout(
                    selectedCount,
                    hasBtnVisibility,
                    hasText
                )
            )
        }
    }
}
