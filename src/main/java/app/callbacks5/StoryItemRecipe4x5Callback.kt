package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5View

// kind 0 matches a recipe by id, kind 1 refreshes the view from a recipe, any other kind hands the recipe to the manager
class StoryItemRecipe4x5Callback(private val view: StoryItemRecipe4x5View, private val kind: Int) : Function1<Any, Any> {
    /**
     * Kind 0 returns a Boolean for predicate use. Kind 1 returns applyRecipeUpdate's result. The
     * rest return Unit.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (p1 as Recipe).id == view.recipe.id
            }
            1 -> {
                StoryItemRecipe4x5View.applyRecipeUpdate(view, p1 as Recipe)
            }
            else -> {
                // This ignores the event and always reports the view's own recipe as clicked.
                view.recipeItemMgr.onRecipeClicked(view.recipe)
                Unit
            }
        }
    }
}
