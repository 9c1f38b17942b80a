/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes a target
 * object and an integer kind. Each click casts the target to the type that kind needs, then calls
 * a method on it, dismisses UI, or builds an Intent and starts another activity. Nothing is stored
 * between clicks, so a mismatched target and kind only fails when the view is clicked.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dalnorix.icook.RecipeItemLiveDataProvider
import com.dalnorix.icook.ad.AdFragment
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.feed.FeedController
import com.dalnorix.icook.history.HistoryController
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.identity.ForgotPasswordActivity
import com.dalnorix.icook.identity.PasswordEditorActivity
import com.dalnorix.icook.identity.SignupFragment
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.modelview.RecipeDetailReportView
import com.dalnorix.icook.recipelist.HomepageController
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallView
import com.dalnorix.icook.search.SearchResultFragment
import com.dalnorix.icook.search.filter.FilterDialogFragment
import com.dalnorix.icook.search.filter.FilterEvent
import com.dalnorix.icook.search.modelview.ExploreImageItemView
import com.dalnorix.icook.search.modelview.ExploreVideoItemView
import com.dalnorix.icook.search.modelview.KeywordGroupHeaderView
import com.dalnorix.icook.search.modelview.SearchAuthorView
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPLandingActivity

/**
 * One listener shared by many screens. kind picks the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException. Any other kind falls to the last branch,
 * which expects an AdFragment.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * v is ignored in every branch except kind 19, which passes it on to
     * HistoryController.onShowLoginClick.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as EditorRecipeDetailActivity
                // The safe call covers a snackbar that is not showing. Clearing the field
                // afterwards means a second click finds null and skips the dismiss.
                activity.keyboardSwitchSnackbar?.dismiss()
                activity.keyboardSwitchSnackbar = null
            }

            2 -> (target as RecipeDetailReportView).let {
                // A zero or negative recipeId sends no report, so the click does nothing.
                if (it.recipeId > 0) {
                    it.iCookManager.reportRecipe(it.context, it.recipeId)
                }
            }
            10 -> {
                // The Intent is bound to the controller's activity with setClass and started from
                // that same activity.
                val activity = (target as HomepageController).activity
                activity.startActivity(Intent().setClass(activity, OnboardingActivity::class.java))
            }
            // with(ICookUtils) brings openUrl into scope as an extension. The provider must be a
            // RecipeItemLiveDataProvider, and its fragment must be attached, because
            // requireActivity throws IllegalStateException otherwise.
            11 -> with(ICookUtils) {
                ((target as RecipeItemLiveDataHandler).provider as RecipeItemLiveDataProvider).provideFragment().requireActivity().openUrl("https://recipes.example/favorites")
            }
            14 -> (target as FeedController).refreshRecommendUsers()
            15 -> {
                val view = target as RecipeItemSmallView
                // Passes the recipe name and id as extras. FLAG_ACTIVITY_NO_ANIMATION suppresses
                // the transition animation.
                val intent = Intent().setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_name", view.recipe.name)
                    .putExtra("recipe_id", view.recipe.id)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The "dc" extra is added only when the recipe has a creative; otherwise the
                // Intent carries no "dc" key.
                if (view.recipe.creative != null) {
                    val creative = view.recipe.creative
                    intent.putExtra("dc", creative!!.uuid)
                }
                view.context.startActivity(intent)
            }
            // Emits ShowFilter on the fragment's view model through setValue, which runs
            // synchronously on the main thread where click callbacks arrive.
            18 -> (target as SearchResultFragment).viewModel.filterEvent.setValue(FilterEvent.ShowFilter)
            19 -> HistoryController.onShowLoginClick(target as HistoryVM, v)
            20 -> (target as FilterDialogFragment).dismiss()
            21 -> {
                val view = target as ExploreImageItemView
                // Unlike kind 15, this sends only the recipe id, with no name or "dc" extra.
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_id", view.recipe.id)
                view.context.startActivity(intent)
            }
            22 -> {
                val view = target as ExploreVideoItemView
                val player = view.binding.playerView.player
                // A view whose player is null sends position 0 rather than skipping the extra.
                val positionMs = player?.currentPosition ?: 0L
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_id", view.recipe.id)
                    .putExtra("positionMs", positionMs)
                view.context.startActivity(intent)
            }
            23 -> {
                val view = target as KeywordGroupHeaderView
                // An empty title fires no callback, and a null callback is skipped either way.
                if (view.title.length > 0) {
                    view.headerClickCallback?.invoke(view.title)
                }
            }
            // With no callback set, the click has no effect.
            24 -> (target as SearchAuthorView).onClickCallback?.invoke()
            25 -> {
                // The activity itself serves as the Context. "isFromEditor" = true marks this
                // launch as coming from the password editor.
                val context: Context = target as PasswordEditorActivity
                val intent = Intent(context, ForgotPasswordActivity::class.java)
                intent.putExtra("isFromEditor", true)
                context.startActivity(intent)
            }
            26 -> {
                val fragment: Fragment = target as SignupFragment
                // requireActivity throws IllegalStateException if the fragment is detached at
                // click time.
                with(ICookUtils) { fragment.requireActivity().openUrl("https://newsroom.recipes.example/terms?ref=sign-up") }
            }
            else -> {
                // This branch is reached by every kind without its own case. The "VIPEntry" extra
                // "noad" tags this entry, and the launch goes through the fragment's
                // startActivity.
                val fragment: Fragment = target as AdFragment
                val intent = Intent(fragment.activity, VIPLandingActivity::class.java)
                intent.putExtra("VIPEntry", "noad")
                fragment.startActivity(intent)
            }
        }
    }
}
