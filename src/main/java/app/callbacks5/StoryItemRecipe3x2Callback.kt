package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2View

// kind 0 matches a recipe by id, kind 1 refreshes the view from a recipe, any other kind hands the recipe to the manager
class StoryItemRecipe3x2Callback(private val view: StoryItemRecipe3x2View, private val kind: Int) : Function1<Any, Any> {
    /**
     * Only kind 0 surely returns a Boolean. Kind 1 returns updateRecipeStats' result. Other kinds
     * return Unit.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (p1 as Recipe).id == view.recipe.id
            }
            1 -> {
                view.updateRecipeStats(p1 as Recipe)
            }
            else -> {
                // The event value is unused here, and the view's own recipe is reported as
                // clicked.
                view.recipeItemMgr.onRecipeClicked(view.recipe)
                Unit
            }
        }
    }
}
