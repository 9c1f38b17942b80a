/*
 * Maps an integer kind to one fixed behavior on a single nullable argument and returns the result
 * as Any?. The behaviors are constant results, a night-mode check on Resources, a Boolean cast,
 * debug logging of a Throwable, string membership tests, ErrorWrap origin checks and a
 * browsing-history cleanup on a SQLiteConnection. Kind 27 and any unlisted value fall back to
 * returning a MenuItem's itemId. The caller must pass the type that its kind casts to, or the call
 * throws.
 */
package app.callbacks

import android.content.res.Configuration
import android.content.res.Resources
import androidx.sqlite.SQLiteConnection
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.recipe.RecipeDetailActivity
import timber.log.Timber

class TaggedFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> false
            1 -> true
            // Masks uiMode down to its night bits before comparing, because the field carries
            // other flags too; the result is true only when night mode is set to yes, and false
            // for not-night or undefined.
            2 -> (p1 as Resources).configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            3 -> Unit
            // The cast target is not present at runtime, so these always throw
            4 -> {
                if (p1 == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode"
                    )
                }
                throw ClassCastException()
            }
            5 -> {
                if (p1 == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode"
                    )
                }
                throw ClassCastException()
            }
            10 -> {
                // Returns p1 unchanged, so this only checks that p1 is a Boolean; null or any
                // other type throws.
                p1 as Boolean
            }
            11 -> {
                // Timber.d returns Unit, so every logging kind yields Unit as its result.
                Timber.d(p1 as Throwable)
            }
            // Deletes history rows whose time falls before 30 days prior to today's local date.
            // One step runs the DELETE, and use closes the statement even if step throws.
            28 -> {
                (p1 as SQLiteConnection).prepare(
                    "DELETE FROM browsing_history WHERE time < date('now','localtime','-30 days')"
                ).use {
                    it.step()
                }
                Unit
            }
            18 -> {
                Timber.d(p1 as Throwable)
            }
            19 -> {
                Timber.d(p1 as Throwable)
            }
            20 -> {
                // Uses plain equality, so a null or non-String p1 yields false. Kind 22 checks the
                // same names without recipe_save_limit, and kind 25 accepts only user_add_follow.
                p1 == "recipe_save" ||
                    p1 == "recipe_save_limit" ||
                    p1 == "dish_add" ||
                    p1 == "recipe_add_comment" ||
                    p1 == "shoppinglist_add" ||
                    p1 == "shoppinglist_show" ||
                    p1 == "mealplan_add" ||
                    p1 == "user_add_follow" ||
                    p1 == "recipe_like"
            }
            22 -> {
                p1 == "recipe_save" ||
                    p1 == "dish_add" ||
                    p1 == "recipe_add_comment" ||
                    p1 == "shoppinglist_add" ||
                    p1 == "shoppinglist_show" ||
                    p1 == "mealplan_add" ||
                    p1 == "user_add_follow" ||
                    p1 == "recipe_like"
            }
            25 -> {
                p1 == "user_add_follow"
            }
            12 -> {
                Timber.d(p1 as Throwable)
            }
            13 -> {
                Timber.d(p1 as Throwable)
            }
            14 -> {
                Timber.d(p1 as Throwable)
            }
            17 -> {
                Timber.d(p1 as Throwable)
            }
            7 -> {
                Timber.d(p1 as Throwable)
            }
            9 -> {
                Timber.d(p1 as Throwable)
            }
            6 -> {
                Timber.d(p1 as Throwable)
            }
            // Only errors whose from matches this screen name pass; kind 15 does the same check
            // against RecipeDetailActivity.logTag.
            8 -> {
                (p1 as ErrorWrap).from == "EditorRecipeListActivity"
            }
            15 -> {
                (p1 as ErrorWrap).from == RecipeDetailActivity.logTag
            }
            16 -> {
                Timber.d(p1 as Throwable)
            }
            23 -> {
                Timber.d(p1 as Throwable)
            }
            24 -> {
                Timber.d(p1 as Throwable)
            }
            26 -> {
                Timber.d(p1 as Throwable)
            }
            21 -> {
                Timber.d(p1 as Throwable)
            }
            else -> (p1 as android.view.MenuItem).itemId
        }
    }
}
