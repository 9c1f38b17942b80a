/*
 * Drives the recipe likes screen of one RecipeLikesActivity from three sources: view model
 * responses, login prompts and the phone verification promo. For kind 0, each LikeUserListResponse
 * subtype maps to one UI action. These are snackbars, list state with a rebuild, launching a
 * recipe or user profile, and bus posts after follow or notification changes. Kind 1 expects a
 * String and other kinds a Boolean. Each branch casts its input, so a mismatched value throws
 * ClassCastException.
 */
package app.recipe.handlers

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.recipe.RecipeLikesActivity
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.LaunchTargetRecipe
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.LaunchUserProfile
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.NotifyDataChanged
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.OnBtnNotificationClicked
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.RedirectToLogin
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.UpdateFollowingStatus
import com.dalnorix.icook.utils.EventBus

// kind 0 reacts to like list responses, kind 1 to login requests, any other kind to the phone verification promo
class RecipeLikesEventHandler(val recipeLikesActivity: RecipeLikesActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val response = t as LikeUserListResponse
                when (response) {
                    is LikeUserListResponse.ShowHttpError -> Snackbar
                        .make(recipeLikesActivity.binding.rootLayout, response.message, Snackbar.LENGTH_SHORT)
                        .show()

                    is LikeUserListResponse.ShowMessage -> Snackbar
                        .make(recipeLikesActivity.binding.rootLayout, response.message, Snackbar.LENGTH_SHORT)
                        .show()

                    is NotifyDataChanged -> {
                        // Every page stops the swipe refresh indicator; an unfinished page also
                        // marks more pages and clears loadingMore.
                        if (response.isEnd) {
                            recipeLikesActivity.hasMorePages = false
                            recipeLikesActivity.binding.swipeRefreshLayout.setRefreshing(false)
                        } else {
                            recipeLikesActivity.hasMorePages = true
                            recipeLikesActivity.loadingMore = false
                            recipeLikesActivity.binding.swipeRefreshLayout.setRefreshing(false)
                        }
                        // After either branch, the controller leaves load-more mode and the
                        // progress indicator gives way to the list. The list is then rebuilt.
                        recipeLikesActivity.controller.isLoadingMore = false
                        recipeLikesActivity.binding.progressIndicator.setVisibility(View.GONE)
                        recipeLikesActivity.binding.likeUserListRecyclerView.setVisibility(View.VISIBLE)
                        recipeLikesActivity.controller.requestModelBuild()
                    }

                    is LaunchTargetRecipe -> {
                        // The recipe name goes out under recipe_name through nextCursor, which
                        // RecipeLikesLoadHandler fills from the loaded result's recipe name.
                        val intent = Intent().setClass(recipeLikesActivity, com.dalnorix.icook.recipe.RecipeDetailActivity::class.java).putExtra(
                            "recipe_id",
                            recipeLikesActivity.recipeLikesVM.recipeId
                        ).putExtra("recipe_name", recipeLikesActivity.recipeLikesVM.nextCursor)
                        recipeLikesActivity.startActivity(intent)
                    }

                    is LaunchUserProfile -> {
                        // The profile screen opens without a transition animation and gets the
                        // user's image URL, username and nickname as extras.
                        val intent: Intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.setClass(recipeLikesActivity, com.dalnorix.icook.account.UserPageActivity::class.java)
                        intent.putExtra("imageUrl", response.imageUrl).putExtra("username", response.username).putExtra("nickname", response.nickname)
                        recipeLikesActivity.startActivity(intent)
                    }

                    is UpdateFollowingStatus -> {
                        val isFollowing = response.isFollowing
                        // Only a new follow asks for notification permission. An unfollow just
                        // rebuilds the list and posts the status.
                        if (isFollowing) {
                            recipeLikesActivity.showPermissionDialog(NotificationPermissionEntry.FOLLOW_AUTHOR)
                        }
                        recipeLikesActivity.controller.requestModelBuild()
                        EventBus.plannerBus
                            .post(FollowingStatus(response.username, isFollowing))
                    }

                    is RedirectToLogin -> SignInUpUtils
                        .showLogin(recipeLikesActivity, recipeLikesActivity.getSupportFragmentManager(), "user_add_follow")

                    is OnBtnNotificationClicked -> {
                        // Rebuilds the list, posts the username's new notification state on
                        // userBus, then shows the response message.
                        recipeLikesActivity.controller.requestModelBuild()
                        EventBus.userBus
                            .post(FollowingNotificationStatus(response.username, response.isEnabled))
                        Snackbar.make(recipeLikesActivity.binding.rootLayout, response.message, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            1 -> {
                // The string is passed on unchanged as the entry point of the login screen.
                val message = t as String
                SignInUpUtils
                    .showLogin(recipeLikesActivity, recipeLikesActivity.getSupportFragmentManager(), message)
                SignInUpUtils.entryPointRelay.accept("")
            }
            else -> {
                val show = t as Boolean
                // A false value does nothing, so only a true input opens the promo dialog.
                if (show) {
                    val fragment = PhoneVerificationPromoDialogFragment()
                    fragment.listener = RecipeLikesActivity.PhoneVerificationListener(recipeLikesActivity)
                    fragment.show(
                        recipeLikesActivity.getSupportFragmentManager(),
                        "phone_verification_promo"
                    )
                    // False is pushed to the relay only after the dialog has been shown.
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
        }
    }
}
