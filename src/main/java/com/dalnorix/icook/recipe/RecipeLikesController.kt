/*
 * Builds the likes list from view-model state: a header, one row per liked user, and a loading
 * footer when the activity sets isLoadingMore. The click listeners are extension functions on
 * RecipeLikesVM. They either post a LikeUserListResponse to responseEvent for the activity to
 * handle, or call the repository and add the resulting subscription to the view model's
 * disposables, which the activity disposes in onDestroy.
 */
package com.dalnorix.icook.recipe

import android.view.HapticFeedbackConstants
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.User
import com.dalnorix.icook.recipe.modelview.recipeLikesHeaderView
import com.dalnorix.icook.recipe.modelview.recipeLikesItemView
import com.dalnorix.icook.recipelist.modelview.loadingMoreView
import app.recipe.handlers.FollowResultHandler
import app.recipe.handlers.FollowStatusHandler
import handlers.NotificationErrorHandler
import handlers.NotificationResultHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeLikesController(
    private val recipeLikesVM: RecipeLikesVM
) : EpoxyController(), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()
    var isLoadingMore = false

    init {
        // Epoxy then drops models whose ids repeat instead of failing the build. This matters
        // because row ids come from user.hashCode().
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        recipeLikesHeaderView {
            id(0)
            title(recipeLikesVM.nextCursor)
            actionClick {
                // setValue must run on the main thread, which holds for a click callback.
                recipeLikesVM.responseEvent.setValue(RecipeLikesVM.LikeUserListResponse.LaunchTargetRecipe)
            }
        }

        recipeLikesVM.likeUsers.forEach { user ->
            recipeLikesItemView {
                // Users with equal hash codes get the same id, and the duplicate filter keeps only
                // the first of them.
                id(user.hashCode())
                user(user)
                // A row is the signed-in user's own when its username matches the stored one. A
                // null followedByLoginUser or enableNotification counts as false below.
                isSelf(user.username == prefDaemon.getUsername)
                isFollow(user.followedByLoginUser ?: false)
                isNotificationEnabled(user.enableNotification ?: false)
                onAvatarClick(recipeLikesVM.onLaunchProfileClick(user))
                btnFollowClick(recipeLikesVM.onFollowClick(user))
                btnNotification(recipeLikesVM.onNotificationToggleClick(user))
            }
        }

        // The fixed layout-resource id keeps the footer the same model across rebuilds.
        if (isLoadingMore) {
            loadingMoreView {
                id(R.layout.item_loading_more)
            }
        }
    }

    companion object {

        @JvmStatic
        fun RecipeLikesVM.onLaunchProfileClick(user: User) =
            View.OnClickListener {
                responseEvent.value =
                    RecipeLikesVM.LikeUserListResponse.LaunchUserProfile(user.avatarImageUrl, user.username, user.nickname)
            }

        @JvmStatic
        fun RecipeLikesVM.onFollowClick(user: User) =
            View.OnClickListener {
                it.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // A logged-out click makes no request and only posts RedirectToLogin.
                if (prefDaemon.isLoggedIn) {
                    // Only an explicit true unfollows. A null or false value follows.
                    if (user.followedByLoginUser == true) {
                        disposables.add(
                            recipeDetailRepository.unfollowUser(
                                user.username
                            )
                                .subscribe(
                                    { pair -> FollowResultHandler(user, this).invoke(pair) },
                                    { error -> FollowStatusHandler(this, 2).invoke(error) }
                                )
                        )
                    } else {
                        disposables.add(
                            recipeDetailRepository.followUser(
                                user.username
                            )
                                .subscribe(
                                    { pair -> FollowResultHandler(this, user).invoke(pair) },
                                    { error -> FollowStatusHandler(this, 1).invoke(error) }
                                )
                        )
                    }
                } else {
                    responseEvent.value =
                        RecipeLikesVM.LikeUserListResponse.RedirectToLogin()
                }
            }

        @JvmStatic
        fun RecipeLikesVM.onNotificationToggleClick(user: User) =
            View.OnClickListener {
                it.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Inverts the current setting, with null treated as off. For example, true gives
                // false, and false or null gives true.
                val targetStatus = user.enableNotification != true
                // Both the result and error handlers receive the requested status.
                disposables.add(
                    recipeDetailRepository.updateUserNotification(
                        user.username,
                        targetStatus
                    )
                        .subscribe(
                            { result -> NotificationResultHandler(targetStatus, this, user, 0).invoke(result) },
                            { error -> NotificationErrorHandler(targetStatus, this, 0).invoke(error) }
                        )
                )
            }
    }
}
