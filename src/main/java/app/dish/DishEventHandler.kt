/*
 * Turns callbacks from the dish screen into UI work on a DishActivity, and the constructor's kind
 * decides what the single invoke argument must be. Kind 0 takes a DishVM.DishResponse and updates
 * views, starts activities or shows dialogs and snackbars. Kind 1 opens login for a redirect path,
 * and kind 2 swaps in a new dish and emits NotifyDataChanged again. Kind 3 shows the phone
 * verification promo on true, and any other kind treats the argument as a dismissed
 * MaterialDialog. State lives on the activity and its dishVM, and several branches clear one-shot
 * flags there before acting.
 */
package app.dish

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.campaign.CampaignActivity
import app.dialogs.DialogDismissHandler
import com.dalnorix.icook.campaign.CampaignDialogFragment
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.image.FrescoImageLoader
import com.dalnorix.icook.utils.image.WrapContentBlurListener
import app.bundle.MiscUtils

/**
 * Acts as a plain (Any?) -> Unit function, so one class can be passed wherever a lambda is
 * expected, as the kind 4 dismiss callback below shows. The event type must match the kind, or the
 * cast in that branch throws ClassCastException.
 */
class DishEventHandler(val activity: DishActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // The cast checks the type and smart-casts event, so the when below can match
                // response subclasses; any other event type throws here.
                event as DishVM.DishResponse
                when (event) {
                    is DishVM.DishResponse.SetDish -> {
                        // A loaded dish hides the progress bar and shows the list. If progressBar
                        // is null, only the list visibility changes.
                        activity.progressBar?.visibility = View.GONE
                        activity.binding.dishRecyclerView.visibility = View.VISIBLE

                        // Blurred backdrop only when the view already has a usable size
                        val dishPhotoView = activity.binding.imgBlurCover
                        val dish = activity.dishVM.dish
                        val largeUrl = dish?.photos?.largeURL
                        // A null or empty large photo URL skips the blurred backdrop, and the view
                        // keeps whatever controller it already had.
                        if (!largeUrl.isNullOrEmpty()) {
                            val layoutParams = dishPhotoView.layoutParams
                            // When the target width is zero or negative, takeIf yields null and
                            // the whole chain passes null to setController, so no blurred image is
                            // requested.
                            dishPhotoView.setController(
                                FrescoImageLoader.getTargetWidth(dishPhotoView)
                                    .takeIf { it > 0 }
                                    ?.let { WrapContentBlurListener(layoutParams, it, dishPhotoView) }
                                    ?.let {
                                        // The decoded large photo gets a box blur of radius 30
                                        // before it reaches the view.
                                        val imageRequest =
                                            ImageRequestBuilder.newBuilderWithSource(Uri.parse(largeUrl))
                                                .setPostprocessor(IterativeBoxBlurPostProcessor(30))
                                                .build()
                                        // Passing the current controller as the old one lets
                                        // Fresco reuse it. The WrapContentBlurListener built above
                                        // receives the load events, along with the layoutParams
                                        // and width it was built with.
                                        Fresco
                                            .newDraweeControllerBuilder()
                                            .setOldController(dishPhotoView.controller)
                                            .setControllerListener(it)
                                            .setImageRequest(imageRequest)
                                            .build()
                                    }
                            )
                        }

                        // The sharp cover goes through the blurhash loader with the same large
                        // URL, so it is attempted even when the backdrop was skipped.
                        FrescoUtils.loadImageWithBlurhash(
                            activity.binding.imgCover,
                            activity.dishVM.dish?.photos?.largeURL,
                            activity.dishVM.dish?.photos?.blurhash,
                            activity.dishVM.dish?.photos?.coverSize
                        )

                        activity.updateLikeButton()

                        // isDishLoaded is a one-shot flag, cleared before the dialog is built so a
                        // later SetDish does not show the campaign dialog again. While it is set,
                        // the comments snackbar branch is skipped for this response.
                        if (activity.dishVM.isDishLoaded) {
                            activity.dishVM.isDishLoaded = false
                            val builder = CampaignDialogFragment.Builder(activity)
                            val dialogBinding = builder.binding
                            dialogBinding.title.text = activity.getString(R.string.campaign_dialog_title)
                            // The body formats campaign_dialog_content with the campaign subtitle
                            // as its only argument, and that argument is null when there is no
                            // campaign.
                            dialogBinding.body.text = MiscUtils.formatChecked(
                                arrayOf<Any?>(activity.dishVM.campaign?.subtitle),
                                1,
                                activity.getString(R.string.campaign_dialog_content),
                                "format(...)"
                            )
                            // Join runs DishDialogListener with kind 3, while Cancel passes no
                            // listener.
                            builder.setPositiveButton(
                                activity.getString(R.string.campaign_dialog_join),
                                DishDialogListener(activity, 3)
                            )
                            builder.setNegativeButton(
                                activity.getString(R.string.campaign_dialog_cancel),
                                null
                            )
                            // The dialog is created from the builder's own AlertDialog.Builder and
                            // stored back on builder.dialog before it is shown. The dismiss
                            // handler is attached only after show().
                            val dialog: AlertDialog = builder.dialogBuilder.create()
                            builder.dialog = dialog
                            dialog.show()
                            dialog.setOnDismissListener(DialogDismissHandler(activity, 3))
                        }
                        else if (activity.dishVM.isCommentsLoaded) {
                            // Like isDishLoaded, this flag is cleared first, so the snackbar and
                            // the permission prompt appear once for each time the flag is set.
                            activity.dishVM.isCommentsLoaded = false
                            val snackbar = Snackbar
                                .make(
                                    activity.binding.root,
                                    R.string.text_dish_see_more_message,
                                    Snackbar.LENGTH_LONG
                                )
                            // The see-more action routes to DishActionListener kind 5, and the
                            // anchor places the snackbar above the comment input.
                            snackbar.setAction(R.string.see_more, DishActionListener(activity, 5))
                            snackbar.setAnchorView(activity.binding.layoutTextInputComment)
                            snackbar.show()

                            activity.showPermissionDialog(NotificationPermissionEntry.POST_DISH)
                        }

                        // Comments are reloaded on every SetDish, whichever one-shot branch ran.
                        activity.dishVM.loadComments()
                    }
                    is DishVM.DishResponse.NotifyDataChanged -> {
                        activity.controller.requestModelBuild()
                    }
                    is DishVM.DishResponse.PostCommentChanged -> {
                        activity.controller.requestModelBuild()
                        // DishRunnable kind 1 is posted on the recycler view to run 300 ms after
                        // the rebuild request.
                        activity.binding.dishRecyclerView.postDelayed(DishRunnable(activity, 1), 300L)
                    }
                    is DishVM.DishResponse.DeleteDish -> {
                        activity.finish()
                    }
                    is DishVM.DishResponse.HideSystemIme -> {
                        // Resets the comment input, with true as the first argument only when
                        // dishVM has no more comments.
                        activity.resetCommentInput(!activity.dishVM.hasMoreComments, false, false)
                    }
                    is DishVM.DishResponse.StartCampaignFlow -> {
                        val campaignFlow = CampaignFlow()
                        campaignFlow.dish = activity.dishVM.dish
                        // campaign must be non-null when this response arrives, or the !! throws
                        // NullPointerException before anything starts. The CampaignFlow carries
                        // only the current dish.
                        Intent(activity, CampaignActivity::class.java)
                            .putExtra("campaignId", activity.dishVM.campaign!!.id)
                            .putExtra("campaignFlow", campaignFlow)
                            .also(activity::startActivity)
                    }
                    is DishVM.DishResponse.LaunchCampaignActivity -> {
                        // Same campaign precondition as above, but this intent sends
                        // isCampaignApplied instead of a CampaignFlow.
                        Intent(activity, CampaignActivity::class.java)
                            .putExtra("campaignId", activity.dishVM.campaign!!.id)
                            .putExtra("isCampaignApplied", true)
                            .also(activity::startActivity)
                    }
                    is DishVM.DishResponse.LaunchTargetRecipe -> {
                        // With no recipe loaded, both extras are put as null.
                        Intent(activity, RecipeDetailActivity::class.java)
                            .putExtra("recipe_id", activity.dishVM.recipe?.id)
                            .putExtra("recipe_name", activity.dishVM.recipe?.name)
                            .also(activity::startActivity)
                    }
                    is DishVM.DishResponse.NotifyCommentChanged -> {
                        // canLoadMore is the negation of isEnd. The loading flag is cleared on
                        // both the activity and its controller before the rebuild.
                        activity.canLoadMore = !event.isEnd
                        activity.isLoadingMore = false
                        activity.controller.isLoadingMore = false
                        activity.controller.requestModelBuild()
                    }
                    is DishVM.DishResponse.ShowActionMenu -> {
                        val isSelf = event.isSelf
                        val isEditDish = event.isEditDish
                        val targetIndex = event.targetIndex
                        // Own items get the self menu and other people's items get the other menu,
                        // while isEditDish chooses between the dish and comment titles.
                        // ActionMenuHandler receives both flags plus targetIndex to act on the
                        // chosen row.
                        val listOfActions = when {
                            isSelf -> R.array.dish_self_action_menu
                            else -> R.array.dish_others_action_menu
                        }
                        val title = when {
                            isEditDish -> R.string.text_dish
                            else -> R.string.text_comment
                        }
                        val dialog = MaterialDialog(activity)
                        dialog.title(title, null)
                        dialog.listItems(
                            res = listOfActions,
                            selection = ActionMenuHandler(isSelf, isEditDish, activity, targetIndex)
                        )
                        // Dismissing the menu calls a new handler with kind 4, which falls to the
                        // else branch and resets the comment input.
                        dialog.onDismiss(DishEventHandler(activity, 4))
                        dialog.show()
                    }
                    is DishVM.DishResponse.LaunchUserProfile -> {
                        Intent(activity, UserPageActivity::class.java)
                            .putExtra("imageUrl", event.imageUrl)
                            .putExtra("username", event.username)
                            .putExtra("nickname", event.nickname)
                            .also(activity::startActivity)
                    }
                    is DishVM.DishResponse.ShowCommonError -> {
                        // Generic failures show a fixed retry message, while HTTP failures show
                        // the message carried by the event.
                        Snackbar.make(activity.binding.root, R.string.network_error_retry, Snackbar.LENGTH_SHORT).show()
                    }
                    is DishVM.DishResponse.ShowHttpError -> {
                        Snackbar.make(activity.binding.root, event.message, Snackbar.LENGTH_SHORT).show()
                    }
                    is DishVM.DishResponse.SetLayoutActionLike -> {
                        activity.controller.requestModelBuild()
                        activity.updateLikeButton()
                    }
                }
            }
            1 -> {
                // The event is the redirect path handed to the login screen; after showing it, a
                // value is pushed on loginEventRelay.
                val redirectPath = event as String
                SignInUpUtils.showLogin(activity, activity.supportFragmentManager, redirectPath)
                SignInUpUtils.loginEventRelay.accept("")
            }
            2 -> {
                // Replaces the view model's dish and emits NotifyDataChanged on responses, which
                // kind 0 answers with a model rebuild.
                event as Dish
                activity.dishVM.dish = event
                activity.dishVM.responses.value = DishVM.DishResponse.NotifyDataChanged
            }
            3 -> {
                event as Boolean
                // Only true shows the promo, tagged phone_verification_promo and wired to the
                // activity's PromoDialogListener, and false does nothing. After showing it, false
                // is published on phoneVerificationRelay.
                if (event) {
                    PhoneVerificationPromoDialogFragment()
                        .also { it.listener = activity.PromoDialogListener(activity) }
                        .show(activity.supportFragmentManager, "phone_verification_promo")
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
            else -> {
                // The cast only checks the type, since the dialog itself is not used. The same
                // resetCommentInput call as HideSystemIme runs here.
                event as MaterialDialog
                activity.resetCommentInput(!activity.dishVM.hasMoreComments, false, false)
            }
        }
    }

}
