package listeners

import android.view.View
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.editor.EditorRecipeListFragment
import com.dalnorix.icook.recipe.RecipeDetailActivity

import app.callbacks.TaggedFunction
import app.listeners.EditorListFunction
import app.recipe.handlers.RecipeDetailEventHandler

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/** Shared Rx/tooltip callback whose behaviour is selected by [kind]. */
class ActionHandler(
    val target: Any,
    val kind: Int,
) : Consumer<Any>,
    Predicate<Any>,
    ViewTooltip.ListenerHide {
    /**
     * The target must be a RecipeDetailActivity. apply() updates the in-memory preferences at once
     * and writes "hasRecipePlanTipShown" to disk later, so later reads in this process already see true.
     */
    override fun onHide(view: View) {
        val activity = target as RecipeDetailActivity
        activity.sharedLazy.value.sharedPreferences
            .edit()
            .putBoolean("hasRecipePlanTipShown", true)
            .apply()
    }

    /**
     * The kind decides which function type the target is cast to. A target of another type throws
     * ClassCastException. Kinds with no branch here, including 1, 5, 11, 17 and 18, reach the last
     * branch and need a RecipeDetailEventHandler.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                EditorRecipeListActivity.DEFAULT_ID
                (target as TaggedFunction).invoke(value)
            }
            2 -> {
                EditorRecipeListActivity.DEFAULT_ID
                (target as EditorListFunction).invoke(value)
            }
            3 -> {
                EditorRecipeListActivity.DEFAULT_ID
                (target as TaggedFunction).invoke(value)
            }
            7 -> {
                EditorRecipeListFragment.activityName
                (target as TaggedFunction).invoke(value)
            }
            12 -> {
                (target as TaggedFunction).invoke(value)
            }
            13 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            14 -> {
                (target as TaggedFunction).invoke(value)
            }
            15 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            16 -> {
                (target as TaggedFunction).invoke(value)
            }
            19 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            20 -> {
                (target as TaggedFunction).invoke(value)
            }
            21 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            22 -> {
                (target as TaggedFunction).invoke(value)
            }
            23 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            24 -> {
                (target as TaggedFunction).invoke(value)
            }
            25 -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
            26 -> {
                (target as TaggedFunction).invoke(value)
            }
            else -> {
                (target as RecipeDetailEventHandler).invoke(value)
            }
        }
    }

    /**
     * Every branch casts the result of invoke to Boolean, so a null or non-Boolean result throws
     * instead of filtering. Kinds
     * 17, 18 and the last branch run the same code, and any kind not listed, including the
     * consumer kinds, lands in the last branch.
     */
    override fun test(value: Any): Boolean =
        when (kind) {
            1 -> {
                EditorRecipeListActivity.DEFAULT_ID
                (target as TaggedFunction).invoke(value) as Boolean
            }
            5 -> {
                EditorRecipeListFragment.activityName
                (target as TaggedFunction).invoke(value) as Boolean
            }
            17 -> {
                (target as TaggedFunction).invoke(value) as Boolean
            }
            18 -> {
                (target as TaggedFunction).invoke(value) as Boolean
            }
            else -> {
                (target as TaggedFunction).invoke(value) as Boolean
            }
        }
}
