/*
 * An Epoxy controller that renders ingredient groups as selectable rows, reading groupItems from
 * IngredientSelectorVM. Each non-empty group adds one header model, then one selection model per
 * ingredient. Clicking a row flips that item's isChecked, updates the VM's selectedCount and posts
 * the new count through dataSetChanges. The controller does not rebuild itself after a click; it
 * only reports the change to observers.
 */
package com.dalnorix.icook.recipe

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.recipe.model.SelectorIngredientItem
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientGroupHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionViewModel_

class IngredientSelectorController(
        private val mainSectionTitle: String,
        private val ingredientSelectorVM: IngredientSelectorVM
) : EpoxyController() {

    init {
        // Duplicate filtering drops models that share an id, so ingredient ids should be unique
        // across all groups.
        setFilterDuplicates(true)
        // Builds once at construction, so the VM must already hold groupItems when the controller
        // is created.
        requestModelBuild()
    }

    override fun buildModels() {

        ingredientSelectorVM
                .groupItems
                .forEachIndexed { groupIndex, groupItem ->

                    if (groupItem.ingredients.isEmpty()) {
                        // Empty groups produce no header, though their index is still used up.
                        return@forEachIndexed
                    }

                    // The generated-style models here have no builder setters: their fields and set-flags are filled directly.
                    RecipeDetailIngredientGroupHeaderViewModel_().withId("group: $groupIndex").apply {
                        group.setValue(groupItem.name ?: mainSectionTitle)
                        // The set flags mark which fields are assigned; 0 covers the header text,
                        // and 1 and 2 cover the row's values.
                        groupSetFlags.set(0)
                    }.addTo(this@IngredientSelectorController)

                    groupItem.ingredients.forEach { ingredientItem ->

                        RecipeDetailIngredientSelectionViewModel_().apply {
                            id("ingredient: ${ingredientItem.id}")
                            ingredientName = ingredientItem.name
                            ingredientQuantity = ingredientItem.quantity
                            checked = ingredientItem.isChecked
                            itemClick = onIngredientToggled(ingredientItem)
                            setFlags.set(1)
                            setFlags.set(2)
                        }.addTo(this@IngredientSelectorController)
                    }
                }
    }

    /**
     * Example: an unchecked item with a count of 2 becomes checked, and the count becomes 3.
     * Toggling it again brings the count back to 2.
     */
    fun onIngredientToggled(toggledItem: SelectorIngredientItem): View.OnClickListener = View.OnClickListener { _ ->
        val isSelected = toggledItem.isChecked
        toggledItem.isChecked = !isSelected
        if (!isSelected) {
            ingredientSelectorVM.selectedCount++
        } else {
            ingredientSelectorVM.selectedCount--
        }
        ingredientSelectorVM.dataSetChanges.value = EventWraper(IngredientSelectorVM.IngredientSelectorResponse.NotifyDataSetChanged(ingredientSelectorVM.selectedCount))
    }
}
