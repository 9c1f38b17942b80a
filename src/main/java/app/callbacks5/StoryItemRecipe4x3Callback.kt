package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3View

// kind 0 matches a recipe by id, kind 1 refreshes the view from a recipe, any other kind hands the recipe to the manager
class StoryItemRecipe4x3Callback(private val view: StoryItemRecipe4x3View, private val kind: Int) : Function1<Any, Any> {
    /**
     * Kind 0 yields a Boolean id match. Kind 1 returns updateRecipeState's result. Other kinds
     * return Unit.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (p1 as Recipe).id == view.recipe.id
            }
            1 -> {
                StoryItemRecipe4x3View.updateRecipeState(view, p1 as Recipe)
            }
            else -> {
                // p1 is ignored here, and the click passes the view's current recipe.
                view.recipeItemMgr.onRecipeClicked(view.recipe)
                Unit
            }
        }
    }
}
