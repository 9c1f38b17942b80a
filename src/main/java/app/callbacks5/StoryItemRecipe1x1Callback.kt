package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1View

// kind 0 matches a recipe by id, kind 1 refreshes the view from a recipe, any other kind hands the recipe to the manager
class StoryItemRecipe1x1Callback(private val view: StoryItemRecipe1x1View, private val kind: Int) : Function1<Any, Any> {
    /**
     * Kind 0 returns a Boolean for predicates. Kind 1 returns whatever updateFromRecipe returns.
     * Other kinds return Unit.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (p1 as Recipe).id == view.recipe.id
            }
            1 -> {
                view.updateFromRecipe(p1 as Recipe)
            }
            else -> {
                // This ignores p1, so a click always reports the view's own recipe.
                view.recipeItemMgr.onRecipeClicked(view.recipe)
                Unit
            }
        }
    }
}
