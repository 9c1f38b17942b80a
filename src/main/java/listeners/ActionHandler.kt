package listeners

import com.airbnb.epoxy.EpoxyModel
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.editor.EditorRecipeListFragment
import com.dalnorix.icook.editor.EditorRecipesController
import com.dalnorix.icook.planner.PlannerPreference
import com.dalnorix.icook.planner.TabPlanVM
import com.dalnorix.icook.recipe.RecipeDetailActivity

import app.callbacks.TaggedFunction
import app.recipe.handlers.RecipeDetailEventHandler

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/** Shared Rx/Epoxy/tooltip callback whose behaviour is selected by [kind]. */
class ActionHandler(
    val target: Any,
    val kind: Int,
) : Consumer<Any>,
    Predicate<Any>,
    EpoxyModel.SpanSizeOverrideCallback,
    ViewTooltip.ListenerHide {
    /**
     * The target must be a RecipeDetailActivity. Reading both lazy values creates them on first
     * use. apply() updates the in-memory preferences at once and writes "hasRecipePlanTipShown" to
     * disk later, so later reads in this process already see true.
     */
    override fun a() {
        val activity = target as RecipeDetailActivity
        // Static field reads below force initialization of the owning class.
        RecipeDetailActivity.recipeUpdateRelay
        ((activity.tabPlanVmLazy.value as TabPlanVM).plannerPreferenceLazy.value as PlannerPreference).sharedPreferences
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
            4 -> {
                EditorRecipeListFragment.activityName
                (target as RecipeListResultHandler).invoke(value)
            }
            6 -> {
                EditorRecipeListFragment.activityName
                (target as RecipeListResultHandler).invoke(value)
            }
            7 -> {
                EditorRecipeListFragment.activityName
                (target as TaggedFunction).invoke(value)
            }
            8 -> {
                EditorRecipeListFragment.activityName
                (target as RecipeListResultHandler).invoke(value)
            }
            // Kinds 9 and 10 pass the target and value to static controller helpers and read no
            // class field first.
            9 -> EditorRecipesController.acceptResult(target as SwitchLambda, value)
            10 -> EditorRecipesController.acceptDeleteError(target as ThrowableHandler, value)
            12 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            13 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            14 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            15 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            16 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            19 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            20 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            21 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            22 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            23 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            24 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            25 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
            26 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value)
            }
            else -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as RecipeDetailEventHandler).invoke(value)
            }
        }
    }

    /**
     * This ignores the kind, so the target must be an EditorRecipesController for any instance
     * used as a span size callback.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int,
    ): Int =
        EditorRecipesController.spanSizeForColumns(
            target as EditorRecipesController,
            totalSpanCount,
            position,
            itemCount,
        )

    /**
     * Every branch casts the result of invoke to Boolean, so a null or non-Boolean result throws
     * instead of filtering. The branches differ only in which class field they read first. Kinds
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
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value) as Boolean
            }
            18 -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value) as Boolean
            }
            else -> {
                RecipeDetailActivity.recipeUpdateRelay
                (target as TaggedFunction).invoke(value) as Boolean
            }
        }
}
