/*
 * Builds the Epoxy rows for the dish editor's reference-recipe section from DishEditorVM, always
 * starting with a hint row. What follows depends on edit mode, on whether a reference recipe is
 * chosen and on whether referenceRecipes has entries. Clicks either change referenceRecipe and
 * post to responseEvent, or only post an event; the rows change only when the controller rebuilds.
 */
package com.dalnorix.icook.dish

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.dish.modelview.DishEditorHintViewModel_
import com.dalnorix.icook.dish.modelview.dishEditorEmptyHistoryView
import com.dalnorix.icook.dish.modelview.dishEditorHistoryItemView
import com.dalnorix.icook.dish.modelview.dishEditorMoreHistoryView
import com.dalnorix.icook.dish.modelview.dishEditorReferencedHintView
import com.dalnorix.icook.dish.modelview.dishEditorReferencedItemView

class DishEditorController(private val dishEditorVM: DishEditorVM) : EpoxyController() {

    init {
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val dishEditorHintModel = DishEditorHintViewModel_()
        dishEditorHintModel
            .id("dishEditorHintId")

        val isEditMode = dishEditorVM.isEditing
        val historyList = dishEditorVM.referenceRecipes
        dishEditorHintModel
            .isEditMode(isEditMode)
            .hasReference(dishEditorVM.referenceRecipe != null)
            .hasHistory(historyList?.isNotEmpty() == true)
            .onEditClick { _ ->
                dishEditorVM.responseEvent.value = DishEditorVM.DishEditorResponse.ShowReferenceRecipeSelector
            }
        // Added before any branch, so every build contains the hint row.
        add(dishEditorHintModel)

        // In edit mode the referenced row has no delete listener, and nothing follows the hint
        // when no reference is chosen.
        if (isEditMode) {
            if (dishEditorVM.referenceRecipe != null) {
                dishEditorReferencedItemView {
                    id("referencedItemId")
                    isEditMode(isEditMode)
                    recipe(dishEditorVM.referenceRecipe!!)
                    onItemClickListener { view -> onRecipeClick(dishEditorVM, view) }
                }
            }
        } else {
            if (historyList?.isNotEmpty() == true) {
                // Example: three history recipes and no reference give the hint, three history
                // rows and one more row, five models in all.
                if (dishEditorVM.referenceRecipe == null) {
                    historyList.forEach { item ->
                        dishEditorHistoryItemView {
                            // Ids use the recipe id; two history entries with the same id would
                            // collapse into one under duplicate filtering.
                            id("historyItemId:${item.id}")
                            recipe(item)
                            onItemClickListener { _ ->
                                dishEditorVM.referenceRecipe = item
                                dishEditorVM.responseEvent.value = DishEditorVM.DishEditorResponse.UpdateReferenceRecipe(true)
                            }
                        }
                    }

                    dishEditorMoreHistoryView {
                        id("moreHistoryId")
                        onItemClickListener { _ ->
                            dishEditorVM.responseEvent.value = DishEditorVM.DishEditorResponse.ShowReferenceRecipeSelector
                        }
                    }
                } else {
                    dishEditorReferencedItemView {
                        id("referencedItemId")
                        isEditMode(isEditMode)
                        recipe(dishEditorVM.referenceRecipe!!)
                        onItemClickListener { view -> onRecipeClick(dishEditorVM, view) }
                        onDeleteClickListener { _ ->
                            dishEditorVM.referenceRecipe = null
                            dishEditorVM.responseEvent.value = DishEditorVM.DishEditorResponse.NotifyDataChanged
                        }
                    }

                    dishEditorReferencedHintView {
                        id("referencedHintId")
                    }
                }
            } else {
                // Shown whenever history is null or empty, even if a reference recipe is set,
                // because this branch never checks it.
                dishEditorEmptyHistoryView {
                    id("dishEditorEmptyHistoryId")
                }
            }
        }
    }

    companion object {
        // The referenced recipe's row opens that recipe.
        @JvmStatic
        fun onRecipeClick(dishEditorVM: DishEditorVM, view: View) {
            dishEditorVM.responseEvent.value = DishEditorVM.DishEditorResponse.LaunchReferencedRecipe
        }
    }
}
