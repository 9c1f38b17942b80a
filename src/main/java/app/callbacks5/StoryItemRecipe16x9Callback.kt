package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9View

// kind 0 matches a recipe by id, kind 1 refreshes the view from a recipe, any other kind hands the recipe to the manager
class StoryItemRecipe16x9Callback(private val view: StoryItemRecipe16x9View, private val kind: Int) : Function1<Any, Any> {
    /**
     * Only kind 0 is guaranteed a Boolean. Kind 1 returns whatever refreshRecipe returns.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> (p1 as Recipe).id == view.recipe.id
            1 -> view.refreshRecipe(p1 as Recipe)
            else -> {
                // This ignores p1 and always reports the view's own recipe.
                view.recipeItemMgr.onRecipeClicked(view.recipe)
                Unit
            }
        }
    }
}
