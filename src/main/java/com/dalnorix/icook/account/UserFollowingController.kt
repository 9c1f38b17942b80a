/*
 * Builds the Epoxy rows of the follower list from the view model's items, and adds a loading row
 * at the end while a further page is being fetched. Row clicks go to the static helpers, which
 * open a user's page, follow or unfollow, and turn notifications on or off. The unfollow and
 * notification requests are added to the view model's disposables, and their results are posted on
 * the event buses. The two status methods apply such changes back onto the matching item and
 * rebuild. The context is held weakly, so once it is collected, buildModels adds no rows.
 */
package com.dalnorix.icook.account

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.account.modelview.UserItemViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.User
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserFollowingController(
    context: Context,
    private val userFollowingVM: UserFollowingVM,
) : EpoxyController(), KoinComponent {
    val prefDaemon: PrefDaemon by inject()
    private val contextRef = WeakReference(context)

    /**
     * The fragment's scroll listener sets this; while it is true, buildModels adds the loading row
     * after the users.
     */
    var isLoadingMore = false

    init {
        // With filtering on, a model whose id repeats an earlier id in the same build is dropped,
        // so two items with equal hashCode appear as a single row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        contextRef.get()?.let { context ->
            val prefDaemon = prefDaemon
            // Each item becomes one row. isSelf compares the item's username with the signed-in
            // username from PrefDaemon, and null follow or notification flags count as false.
            userFollowingVM.items.forEach { user ->
                UserItemViewModel_()
                        .id(user.hashCode())
                        .user(user)
                        .isSelf(user.username == prefDaemon.getUsername)
                        .isFollow(user.followedByLoginUser ?: false)
                        .isNotificationEnabled(user.enableNotification ?: false)
                        .onItemClick { view -> openUserPage(context, user, view) }
                        .btnFollowClick { view -> onFollowClick(userFollowingVM, user, view) }
                        .btnNotification { view -> toggleNotification(userFollowingVM, user, view) }
                        .addTo(this)
            }
            if (isLoadingMore) {
                LoadingMoreViewModel_()
                    .idLoadingMore()
                    .addTo(this)
            }
        }
    }

    fun followingNotificationStatusChanged(model: FollowingNotificationStatus) {
        // Only the first item with a matching username is updated. Because forEach is inline,
        // return leaves the whole method; if nothing matches, no rebuild is requested.
        userFollowingVM.items.forEach { user ->
            if (user.username == model.username) {
                user.enableNotification = model.enableNotification
                requestModelBuild()
                return
            }
        }
    }

    fun followingStatusChanged(model: FollowingStatus) {
        userFollowingVM.items.forEach { user ->
            if (user.username == model.username) {
                user.followedByLoginUser = model.following
                // Notifications follow the follow state: following turns them on and unfollowing
                // turns them off.
                user.enableNotification = model.following
                requestModelBuild()
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun onFollowClick(userFollowingVM: UserFollowingVM, user: User, view: View) {
            // The feedback plays even when haptics are turned off in the system settings.
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // A null flag counts as not followed, so such rows take the follow branch.
            if (user.followedByLoginUser == true) {
                if (user.username.isNullOrEmpty()) return
                // The subscription is kept in the view model's disposables, so the fragment's
                // onDestroyView can dispose it.
                userFollowingVM.userRepository.unfollowUser(user.username)
                    .subscribe({
                        // The local flags change only after the unfollow call succeeds, and the
                        // change is then posted on the following bus.
                        user.followedByLoginUser = false
                        user.enableNotification = false
                        EventBus.followingBus.post(FollowingStatus(user.username, false))
                    }, { t -> t.printStackTrace() })
                    .also { userFollowingVM.disposables.add(it) }
            } else {
                userFollowingVM.addFollow(user)
            }
        }

        @JvmStatic
        fun toggleNotification(userFollowingVM: UserFollowingVM, user: User, view: View) {
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // The new value is the opposite of the current one, with null treated as off: null or
            // false gives true, and true gives false.
            val notificationStatus = user.enableNotification != true
            if (user.username.isNullOrEmpty()) return

            user.username?.let {
                // The request runs on the io scheduler and its result is handled on the main
                // thread. The local flag changes only on success.
                userFollowingVM.userRepository.service
                    .updateUserNotification(it, it, notificationStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        user.enableNotification = notificationStatus
                        // The lists showing this user rebuild their rows from this event.
                        EventBus.userBus.post(FollowingNotificationStatus(user.username, notificationStatus))
                    }, { t -> t.printStackTrace() })
                    .also { disposables -> userFollowingVM.disposables.add(disposables) }
            }
        }

        @JvmStatic
        fun openUserPage(context: Context, user: User, view: View) {
            // Each string is trimmed of leading and trailing characters at or below a space, which
            // covers spaces and control characters.
            val intent = Intent().setClass(context, UserPageActivity::class.java)
                .putExtra("imageUrl", user.avatarImageUrl.trim { it <= ' ' })
                .putExtra("username", user.username.trim { it <= ' ' })
                .putExtra("nickname", user.nickname.trim { it <= ' ' })
            // The user page opens without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
