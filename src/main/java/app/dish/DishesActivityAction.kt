/*
 * Implements a function object for the dishes screen, where kind picks one of eight bodies: upload
 * results, the add-dish action, recipe filtering and closing, error pages, login prompts and the
 * phone verification promo. Each branch casts p1 to the type it expects, so pairing a kind with
 * the wrong argument throws ClassCastException. MultiCallback wraps instances so they can serve as
 * Rx predicates and consumers.
 */
package app.dish

import android.content.Intent
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.dish.DishesPromoListener
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.upload.DishUploadEvent
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.RmpAppiraterUtils

// Shared callback for DishesActivity; kind selects which body runs.
class DishesActivityAction(
    val activity: DishesActivity,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The result type depends on kind: kinds 2 and 4 yield Boolean, 1 and 6 yield the value of
     * their last relay call, and the rest yield Unit. Any caller that casts the result must pair
     * each kind with the matching cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as DishUploadEvent
            DishesActivity.DEFAULT_ID
            // Only a successful upload acts here; other DishUploadEvent subtypes fall through to
            // Unit.
            if (it is DishUploadEvent.Success) {
                activity.appiraterLazy.value.onSignificantEvent(RmpAppiraterUtils.SignificantType.Dish)

                val result = it.dishResult

                // A null dish fails both comparisons, so the dialog appears only for a dish that
                // has an advice campaign it has not yet applied.
                if (result.dish?.haveAdviceCampaign == true) {
                    if (result.dish?.appliedCampaign == false) {
                        activity.showCampaignDialog(result)
                    }
                }

                // The recipe is posted whether or not the campaign dialog was shown.
                EventBus.dishBus.post(result.recipe)
            }
            Unit
        }
        1 -> {
            // The string is not read; the editor opens in create mode, referencing the current
            // recipe.
            val it = p1 as String
            DishesActivity.DEFAULT_ID
            Intent(activity, DishEditorActivity::class.java).apply {
                putExtra("isEditMode", false)
                putExtra("referencedRecipe", activity.recipe)
                activity.startActivity(this)
            }
            SignInUpUtils.entryPointRelay.accept("")
        }
        2 -> {
            val it = p1 as Recipe
            DishesActivity.DEFAULT_ID
            // Predicate body that is true only for the recipe this screen shows.
            it.id == activity.recipeId
        }
        3 -> {
            val it = p1 as Recipe
            DishesActivity.DEFAULT_ID
            // A recipe with zero dishes closes the screen.
            if (0 == it.dishesCount) {
                activity.finish()
            }
            Unit
        }
        4 -> {
            val it = p1 as ErrorWrap
            DishesActivity.DEFAULT_ID
            // Predicate body that keeps only errors whose from matches this activity's tag.
            it.from == activity.tag
        }
        5 -> {
            val it = p1 as ErrorWrap
            DishesActivity.DEFAULT_ID
            // A handled error restores default back handling and pops the error page, but only
            // when a back stack entry exists.
            if (it.handled) {
                activity.isBackDefault = true
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    activity.supportFragmentManager.popBackStack()
                }
            } else {
                // An unhandled error shows ErrorFragment in simple_fragment under the "dishes"
                // back stack entry, which the handled branch later pops.
                activity.isBackDefault = false
                val fragment = ErrorFragment.newInstance(it)
                activity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.simple_fragment, fragment)
                    .addToBackStack("dishes")
                    .commit()
            }
            Unit
        }
        6 -> {
            val it = p1 as String
            DishesActivity.DEFAULT_ID
            SignInUpUtils.showLogin(activity, activity.supportFragmentManager, it)
            SignInUpUtils.loginEventRelay.accept("")
        }
        else -> {
            val it = p1 as Boolean
            DishesActivity.DEFAULT_ID
            // Only true shows the promo; afterwards false is pushed into phoneVerificationRelay.
            if (it) {
                PhoneVerificationPromoDialogFragment().apply {
                    listener = DishesPromoListener(this@DishesActivityAction.activity)
                }.show(activity.supportFragmentManager, "phone_verification_promo")
                SignInUpUtils.phoneVerificationRelay.accept(false)
            } else Unit
        }
    }
}
