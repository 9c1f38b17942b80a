/*
 * Applies the result of a save, like or unlike request to [recipe] and reports it through [mgr]:
 * the recipe's flags and counters are changed in place, a view event is posted to mgr.events, and
 * like or unlike changes are also posted on the dish bus. The two-argument constructor always
 * makes an unlike handler; the three-argument one takes [kind], where 1 is save and any value
 * other than 0 or 1 is like.
 */
package app.homepage

import android.os.Bundle
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.RmpAppiraterUtils

// Handles unlike (kind 0), save (kind 1) and like results for a recipe card.
class RecipeFavoriteHandler : (Any?) -> Unit {
    val kind: Int
    val recipe: Recipe
    val mgr: RecipeItemMgr

    constructor(recipe: Recipe, mgr: RecipeItemMgr) {
        kind = 0
        this.recipe = recipe
        this.mgr = mgr
    }

    constructor(mgr: RecipeItemMgr, recipe: Recipe, kind: Int) {
        this.kind = kind
        this.mgr = mgr
        this.recipe = recipe
    }

    override fun invoke(p: Any?) {
        when (kind) {
            1 -> {
                val result = p as BookmarkRepository.DefaultCollectionSaveResult
                val d = mgr.analyticsDaemon
                val b = Bundle().apply { putString("from", "card") }
                (d as AnalyticDaemonImp).trackEvent(b, "recipe_click_save")
                recipe.savedByLoginUser = result.isSaved
                val cnt = recipe.savesCount
                // The count grows by one with null treated as 0, so a null count becomes 1.
                recipe.savesCount = (cnt ?: 0) + 1
                val c1 = mgr.events
                val ev = RecipeItemMgr.RecipeItemViewEvent.ShowSavedSnackbar(recipe)
                c1.setValue(EventWraper(ev))
            }
            0 -> {
                val code = (p as RecipeResult).code
                // Only code "124" changes the recipe; any other code just shows a generic
                // snackbar.
                if (code == "124") {
                    recipe.favoritedByLoginUser = "no"
                    recipe.favoritesCount = recipe.favoritesCount - 1
                    // The count is clamped at 0: a count of 0 would drop to -1 and is set back to
                    // 0.
                    if (recipe.favoritesCount < 0) recipe.favoritesCount = 0
                    val c2 = mgr.events
                    val ev2 = RecipeItemMgr.RecipeItemViewEvent.UnlikeSuccess(recipe)
                    c2.setValue(EventWraper(ev2))
                    // Resolves the lazily provided event bus before posting the changed recipe.
                    mgr.eventBus
                    EventBus.dishBus.post(recipe)
                } else {
                    val c3 = mgr.events
                    val ev3 = RecipeItemMgr.RecipeItemViewEvent.Snackbar()
                    c3.setValue(EventWraper(ev3))
                }
            }
            else -> {
                val code = (p as RecipeResult).code
                // Only code "123" counts as a like: tracking, the Favorite significant event and a
                // hint with the recipe name all happen before the recipe's flag and count change.
                if (code == "123") {
                    val d = mgr.analyticsDaemon
                    val b = Bundle().apply { putString("from", "card") }
                    (d as AnalyticDaemonImp).trackEvent(b, "recipe_click_like")
                    mgr.rmpAppiraterUtils.onSignificantEvent(RmpAppiraterUtils.SignificantType.Favorite)
                    val c1 = mgr.events
                    val like = String.format(mgr.likeStringUtils.getLikedHintText(), recipe.name)
                    c1.setValue(EventWraper(RecipeItemMgr.RecipeItemViewEvent.LikeSuccess(like)))
                    recipe.favoritedByLoginUser = "yes"
                    recipe.favoritesCount = recipe.favoritesCount + 1
                    // Resolves the lazily provided event bus before posting the changed recipe.
                    mgr.eventBus
                    EventBus.dishBus.post(recipe)
                } else {
                    val c3 = mgr.events
                    val ev3 = RecipeItemMgr.RecipeItemViewEvent.Snackbar()
                    c3.setValue(EventWraper(ev3))
                }
            }
        }
    }
}
