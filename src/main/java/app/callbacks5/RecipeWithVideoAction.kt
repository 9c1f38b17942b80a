/*
 * Dispatches on mode for a video recipe story item. 0 matches a Recipe by id against the view's
 * recipe, 1 refreshes the volume icon, 2 returns whatever bindRecipeStats gives, and other modes
 * report a click on the view's recipe.
 */
package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoView

class RecipeWithVideoAction(val view: StoryItemRecipeWithVideoView, val mode: Int) : Function1<Any, Any> {

    override fun invoke(param1: Any): Any {
        when (this.mode) {
            0 -> {
              return (param1 as Recipe).let {
                it.id == this.view.recipe.id
              }
            }
            1 -> {
              // param1 is ignored here and in the click branch, so any value triggers them.
              view.updateVolumeIcon()
              return Unit
            }
            2 -> {
                return StoryItemRecipeWithVideoView.bindRecipeStats(view, param1 as Recipe)
            }
            else -> {
                view.recipeItemMgr.onRecipeClicked(this.view.recipe)
                return Unit
            }
        }
    }
}
