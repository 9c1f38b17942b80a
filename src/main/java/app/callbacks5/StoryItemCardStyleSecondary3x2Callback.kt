/*
 * Keeps one story card's save display in step with recipe events, either as a boolean id test or
 * as an update that rewrites the card's recipe.
 */
package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary3x2View

// kind 0 matches a recipe by id; any other kind copies its save state onto the card
class StoryItemCardStyleSecondary3x2Callback(private val view: StoryItemCardStyleSecondary3x2View, private val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (p1 as Recipe).id == view.storyItem.recipe?.id
            }
            else -> {
                val recipe = p1 as Recipe
                // Both writes are skipped when the card holds no recipe, because of the safe
                // calls.
                view.storyItem.recipe?.savedByLoginUser = recipe.savedByLoginUser
                view.storyItem.recipe?.savesCount = recipe.savesCount

                // Reads the values back from the card's recipe, so a card without one is drawn as
                // unsaved with a null count.
                view.bindSaveState(view.storyItem.recipe?.savedByLoginUser == true, view.storyItem.recipe?.savesCount)
                Unit
            }
        }
    }
}
