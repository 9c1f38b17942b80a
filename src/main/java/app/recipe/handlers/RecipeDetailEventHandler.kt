/*
 * Serves as one event callback for RecipeDetailActivity, with the action code given at
 * construction picking the branch and the type the argument is cast to. Branches read and update
 * the activity's recipeDetailVm, binding views, recipeDetailController and supportFragmentManager.
 * They refresh user or VIP state, swap the error page and apply follow changes. They also finish
 * actions interrupted by sign-in, show snackbars, a tooltip, login and phone prompts, and apply
 * note results. Several branches push a reset value into a SignInUpUtils relay after acting on it.
 */
package app.recipe.handlers

import app.listeners.RecipeCallback
import app.listeners.SwitchLambda
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.note.RecipeNoteVM
import com.dalnorix.icook.recipe.PhoneVerificationPromoListener
import com.dalnorix.icook.recipe.PlanOptionsBottomSheetDialogFragment
import com.dalnorix.icook.recipe.PlanOptionsDialogListener
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.ShoppingListAddedCallback
import com.dalnorix.icook.shop.ShoppingListActivity
import com.dalnorix.icook.vip.VIPLandingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class RecipeDetailEventHandler(
    private val activity: RecipeDetailActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when(action) {
            0 -> {
                activity.recipeDetailVm.refreshUserState()
            }
            1 -> {
                activity.recipeDetailVm.refreshVipState()
            }
            2 -> {
                // A handled error means the page can retry, so the error frame is hidden and the
                // progress bar shown while the view model reloads.
                val errorWrap = o as ErrorWrap
                if (errorWrap.handled) {
                    activity.binding.frameSixth.visibility = View.GONE
                    activity.binding.progressBarThird.visibility = View.VISIBLE
                    activity.recipeDetailVm.retryLoading()
                } else {
                    // Any previous ErrorFragment is removed in the same transaction that adds the
                    // new one. This keeps activity.errorFragment pointing at the single page
                    // attached to simple_fragment.
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    if (activity.errorFragment != null) {
                        transaction.remove(activity.errorFragment!!)
                    }
                    activity.errorFragment = ErrorFragment.newInstance(errorWrap)
                    transaction.add(R.id.simple_fragment, activity.errorFragment!!, null)
                    transaction.commit()
                    activity.binding.frameSixth.visibility = View.VISIBLE
                }
            }
            3 -> {
                val following = o as FollowingStatus
                // The change is applied only when the status username equals the username of the
                // recipe's author.
                if (activity.recipeDetailVm.recipe?.user?.username == following.username) {
                    activity.recipeDetailController.followingStatusChanged(following.following)
                }
            }
            4 -> {
                val entryPoint = o as String?

                val jumpActivity = when (entryPoint) {
                    "user_add_follow", "recipe_save", "recipe_like" -> {
                        true
                    }
                    "recipe_add_comment" -> {
                        activity.openComments(null)
                        false
                    }
                    "shoppinglist_add" -> {
                        activity.addIngredientsToShoppingList()
                        false
                    }
                    "shoppinglist_show" -> {
                        activity.startActivity(Intent(activity, ShoppingListActivity::class.java))
                        false
                    }
                    "dish_add" -> {
                        activity.openDishEditor()
                        false
                    }
                    "mealplan_show" -> {
                        val planOptionsBottomSheetDialogFragment = PlanOptionsBottomSheetDialogFragment()
                        planOptionsBottomSheetDialogFragment.planOptionsDialogListener = PlanOptionsDialogListener(activity)
                        planOptionsBottomSheetDialogFragment.show(activity.supportFragmentManager, "planOptions")
                        false
                    }
                    else -> false
                }

                if (jumpActivity) {
                    // Reload the recipe for the entry point
                    val recipeDetailVm = activity.recipeDetailVm
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread. The success consumer gets the entry point, and failures go to
                    // RecipeDetailResultHandler.
                    val single = recipeDetailVm.recipeDetailRepository.service.getRecipe(recipeDetailVm.recipeId, recipeDetailVm.entryCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // entryPoint!! cannot be null here, because jumpActivity is true only for the
                    // three matched strings.
                    val observer = ConsumerSingleObserver(
                        FunctionConsumer(SwitchLambda(3, recipeDetailVm, entryPoint!!), 22),
                        FunctionConsumer(RecipeDetailResultHandler(recipeDetailVm, 16), 23)
                    )
                    single.subscribe(observer)
                    // Adding the observer to the view model's disposables lets it be disposed
                    // together with the model's other subscriptions.
                    recipeDetailVm.disposables.add(observer)
                }

                // Runs for every entry point, so the relay is reset to an empty string once the
                // entry has been handled.
                SignInUpUtils.entryPointRelay.accept("")
            }
            5 -> {
                val following = o as FollowingNotificationStatus
                if (activity.recipeDetailVm.recipe?.user?.username == following.username) {
                    activity.recipeDetailController.followingNotificationStatusChanged(following.enableNotification)
                }
            }
            6 -> {
                val promptIcon = o as String
                SignInUpUtils.showLogin(activity, activity.supportFragmentManager, promptIcon)
                // The login event relay is reset to an empty string after the login screen is
                // shown.
                SignInUpUtils.loginEventRelay.accept("")
            }
            7 -> {
                val snackbar = Snackbar.make(activity.binding.secondaryLayout, activity.getString(R.string.text_recipe_detail_ingredient_selector_add_message), Snackbar.LENGTH_LONG)
                val color = activity.getColor(R.color.ic_snackbar_action_color)
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                // MiscClickListener(0) handles the action, and ShoppingListAddedCallback is told
                // when the snackbar is shown or dismissed.
                snackbar.setAction(R.string.text_recipe_detail_ingredient_selector_check_shopping_list, MiscClickListener(0))
                snackbar.addCallback(ShoppingListAddedCallback(activity))
                snackbar.show()
            }
            8 -> {
                val anchor = activity.binding.iconTextSecond
                // Walk up the context chain to find the hosting activity
                var hostActivity: Activity? = null
                var context: Context = activity
                // Unwraps ContextWrapper chains through baseContext until an Activity is found. If
                // the starting context is already an Activity, the first pass stops, and if none
                // is found, hostActivity stays null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        hostActivity = context
                        break
                    }
                    context = context.baseContext
                }
                val tooltip = ViewTooltip.on(hostActivity, anchor)
                // The tooltip hides on tap or after 3000 ms, and RecipeCallback(activity, 29) runs
                // when it hides.
                tooltip.clickToHide(true)
                tooltip.color(activity.getColor(R.color.ic_black_color))
                tooltip.duration(3000L)
                tooltip.textColor(activity.getColor(R.color.ic_white_color))
                tooltip.corner(30)
                tooltip.onHide(RecipeCallback(activity, 29))
                tooltip.position(ViewTooltip.Position.TOP)
                tooltip.text(activity.getString(R.string.meal_plan_recipe_page_tip))
                tooltip.show()
            }
            9 -> {
                // Saved and deleted notes update noteContent and noteUpdatedAt together and
                // rebuild the controller's models so the note section redraws. Only a save shows a
                // confirmation.
                when (val response = o as RecipeNoteVM.NoteResponse) {
                    is RecipeNoteVM.NoteResponse.NoteSaved -> {
                        activity.recipeDetailVm.noteContent = response.note.content
                        activity.recipeDetailVm.noteUpdatedAt = response.note.updatedAt
                        activity.recipeDetailController.requestModelBuild()
                        Snackbar.make(activity.binding.coordinatorLayout, activity.binding.coordinatorLayout.resources.getText(R.string.text_note_save), Snackbar.LENGTH_SHORT).show()
                    }
                    is RecipeNoteVM.NoteResponse.NoteDeleted -> {
                        activity.recipeDetailVm.noteContent = null
                        activity.recipeDetailVm.noteUpdatedAt = null
                        activity.recipeDetailController.requestModelBuild()
                    }
                    is RecipeNoteVM.NoteResponse.Error -> {
                        Snackbar.make(activity.binding.coordinatorLayout, activity.binding.coordinatorLayout.resources.getText(R.string.network_error_retry), Snackbar.LENGTH_SHORT).show()
                    }
                    is RecipeNoteVM.NoteResponse.ShowVipGating -> {
                        // VIP gating sends the user to the VIP landing screen with the
                        // "recipe_note" entry.
                        val intent = Intent(activity, VIPLandingActivity::class.java)
                        intent.putExtra("VIPEntry", "recipe_note")
                        activity.startActivity(intent)
                    }
                }
            }
            10 -> {
                activity.updateVolumeIcons()
            }
            else -> {
                // Any code above 10 lands here and expects a non-null Boolean, and false does
                // nothing.
                val shouldVerifiedPhone = o as Boolean
                if (shouldVerifiedPhone) {
                    val phoneVerificationPromoDialogFragment = PhoneVerificationPromoDialogFragment()
                    phoneVerificationPromoDialogFragment.listener = PhoneVerificationPromoListener(activity)
                    phoneVerificationPromoDialogFragment.show(activity.supportFragmentManager, "phone_verification_promo")
                    // After the promotion is shown, false is pushed into the relay so the flag is
                    // cleared.
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
        }
    }
}
