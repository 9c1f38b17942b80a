/*
 * Adapts one function value to three story-card actions chosen by mode: 0 tests a Recipe for the
 * card's id, 1 refreshes the card, others report a click.
 */
package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4View

class StoryRecipeHandler(private val view: StoryItemRecipe5x4View, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?) = when (mode) {
        0 -> {
            val it = it as Recipe;
            it.id == view.recipe.id
        }
        1 -> view.updateRecipeViews(it as Recipe)
        else -> {
            val it = it as Unit;
            view.recipeItemMgr.onRecipeClicked(view.recipe)
            Unit
        }
    }
}
