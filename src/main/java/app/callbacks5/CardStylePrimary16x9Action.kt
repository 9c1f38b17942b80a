/*
 * Matches an incoming Recipe by id when mode is 0. Any other mode copies the saved flag and saves
 * count onto the story item's recipe and refreshes the card.
 */
package app.callbacks5

import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary16x9View

class CardStylePrimary16x9Action(val view: StoryItemCardStylePrimary16x9View, val mode: Int) : Function1<Any, Any> {

    override fun invoke(param1: Any): Any {
        when (this.mode) {
            0 -> {
                // Returns a Boolean only in this mode, so a wrapper that casts the result to
                // Boolean needs this action built with mode 0.
                return (param1 as Recipe).let {
                    it.id == view.storyItem.recipe?.id
                }
            }
            else -> {
                (param1 as Recipe).let {
                    view.storyItem.recipe?.savedByLoginUser = it.savedByLoginUser
                    view.storyItem.recipe?.savesCount = it.savesCount
                    // Reading back from the stored recipe means that a missing recipe shows as
                    // unsaved with a null count, not with the incoming values.
                    val saved = view.storyItem.recipe?.savedByLoginUser ?: false
                    val savesCount = view.storyItem.recipe?.savesCount
                    view.updateSaveState(saved, savesCount)
                }
                return Unit
            }
        }
    }
}
