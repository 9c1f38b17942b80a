/*
 * Maps taps on the recipe detail screen to actions on RecipeDetailActivity, its view model and its
 * preferences, with the action chosen by the type given at construction. Adding a dish and
 * planning a meal first check the login flag; without it they open the login sheet, tagged with a
 * source string naming the action. The meal plan path opens the plan options bottom sheet and
 * gives it a PlanOptionsDialogListener bound to the same activity.
 */
package app.recipe.handlers

import android.content.Intent
import android.view.View
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipe.PlanOptionsBottomSheetDialogFragment
import com.dalnorix.icook.recipe.PlanOptionsDialogListener
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.shop.ShoppingListActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils.openUrl

// type selects which of the recipe detail screen's click actions this listener performs
class RecipeDetailClickListener(
  val activity: RecipeDetailActivity,
  val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val recipe = activity.recipeDetailVm.recipe
        // A recipe that is already saved opens the collection selector instead. A null recipe
        // falls through to toggleSave.
        if (recipe != null && recipe.savedByLoginUser) {
          activity.showCollectionSelector()
        } else {
          activity.recipeDetailVm.toggleSave()
        }
      }
      1 -> {
        if (activity.prefs.isLoggedIn) {
          activity.openDishEditor()
        } else {
          SignInUpUtils.showLogin(
            activity, activity.supportFragmentManager,
            "dish_add"
          )
        }
      }
      2 -> {
        if (activity.prefs.isLoggedIn) {
          val planOptionsDialogFragment = PlanOptionsBottomSheetDialogFragment()
          planOptionsDialogFragment.planOptionsDialogListener = PlanOptionsDialogListener(activity)
          // The sheet's listener is set before show so that it is in place when the sheet opens.
          planOptionsDialogFragment.show(activity.supportFragmentManager, "planOptions")
        } else {
          SignInUpUtils.showLogin(
            activity, activity.supportFragmentManager,
            "mealplan_add"
          )
        }
      }
      3 -> activity.showCollectionSelector()
      4 -> activity.finish()
      // A playing player is paused and marked as paused by the user. In every other case
      // pausedByUser becomes false, and when the player is null nothing starts playing.
      5 -> if (activity.exoPlayer != null &&
        activity.exoPlayer!!.isPlaying
      ) {

        activity.pausedByUser = true
        if (activity.exoPlayer != null) {
          activity.exoPlayer!!.setPlayWhenReady(false)
        }
      } else {
        activity.pausedByUser = false
        if (activity.exoPlayer != null) {
          activity.exoPlayer!!.setPlayWhenReady(true)
        }
      }
      6 -> {
        // Flips the stored nutrition visibility setting, then posts true on analyticsBus.
        activity.prefs.showNutrition = !activity.prefs.showNutrition
        EventBus.analyticsBus.post(true)
      }

      7 -> {
        // Both recipeId and recipe must be non-null here, or the !! throws before the share sheet
        // opens.
        activity.showShareSheet(
          ShareEventParams(
            "recipe",
            activity.recipeDetailVm.recipeId!!, activity.recipeDetailVm.recipe!!.url
          )
        )
      }

      8 -> {
        activity.prefs.showNutrition = !activity.prefs.showNutrition
        EventBus.analyticsBus.post(true)
      }

      9 -> activity.toggleFullScreen()
      10 -> activity.toggleFullScreen()
      11 -> activity.startActivity(
        Intent(
          activity,
          ShoppingListActivity::class.java
        )
      )
      else -> activity.openUrl("https://recipes.example/favorites")
    }
  }
}
