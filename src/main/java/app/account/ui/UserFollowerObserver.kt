/*
 * Turns values from the follower fragment's observed streams into controller, view-model and UI
 * actions, and the which code given at construction picks the branch. Codes 0 and 1 pass a
 * notification or following status change to the fragment's controller. Code 2 handles a
 * UserFollowingResponse event by updating progress, refresh, toast or login UI. Code 3 runs after
 * sign-in: it follows any pending user and reloads the follower list. Any other code opens the
 * login dialog for the received entry string.
 */
package app.account.ui

import android.view.View
import android.widget.Toast
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserFollowerFragment
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry

/**
 * Observer callbacks of [UserFollowerFragment]; [which] selects the callback.
 */
class UserFollowerObserver(
    private val fragment: UserFollowerFragment,
    private val which: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts the value to its own type, so an instance must only observe the stream
     * whose element type matches its which code. A value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                // The nullable cast lets null through, and the non-null assertion on the next line
                // then throws NullPointerException.
                val status = value as FollowingNotificationStatus?
                fragment.controller.followingNotificationStatusChanged(status!!)
            }

            1 -> {
                val status = value as FollowingStatus?
                fragment.controller.followingStatusChanged(status!!)
            }

            2 -> {
                val event = value as UserFollowingVM.UserFollowingResponse
                when (event) {
                    is UserFollowingVM.UserFollowingResponse.FetchFailed -> {
                        // Hiding the spinner and stopping the refresh is delayed by 2000 ms,
                        // posted on the recycler view. The delayed block uses null-checked binding
                        // access because the binding may be cleared by then, while this line
                        // asserts a binding now.
                        fragment.binding!!.followerRecyclerView.postDelayed({
                            fragment.binding?.progressBar?.visibility = View.GONE
                            fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                        }, 2000L)
                    }

                    is UserFollowingVM.UserFollowingResponse.ShowToast -> {
                        Toast.makeText(fragment.requireContext(), event.stringRes, Toast.LENGTH_LONG).show()
                        // Only the subscribe-success message also asks the host for the
                        // follow-author notification permission, and only when the activity is a
                        // BaseActivity.
                        if (event.stringRes == R.string.subscribe_success) {
                            (fragment.activity as? BaseActivity)?.showPermissionDialog(NotificationPermissionEntry.FOLLOW_AUTHOR)
                        }
                    }

                    is UserFollowingVM.UserFollowingResponse.ShowLoginDialog ->
                        SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "user_add_follow")

                    is UserFollowingVM.UserFollowingResponse.NotifyDataChanged -> {
                        // hasMore is the inverse of isEnd. Both loading flags are cleared before
                        // the views change so that a later load-more can start.
                        fragment.hasMore = !event.isEnd
                        fragment.loadingMore = false
                        fragment.controller.isLoadingMore = false
                        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
                        // Runs last, after the paging flags are updated, so the controller
                        // rebuilds its models with the new state.
                        fragment.controller.requestModelBuild()
                    }
                }
            }

            3 -> {
                // signed in: follow the user that was pending before the login
                val viewModel = fragment.viewModel
                // The pending user is followed once and then cleared, so a repeated sign-in value
                // does not follow twice.
                viewModel.pendingUser?.let {
                        pendingUser ->
                    viewModel.addFollow(pendingUser)
                    viewModel.pendingUser = null
                }
                SignInUpUtils.entryPointRelay.accept("")
                // The pending follow is requested before the follower list is reset and reloaded.
                fragment.viewModel.resetAndLoadFollowers()
            }

            else -> {
                // In this branch the value is the login entry point; null fails the assertion on
                // the next line before the login relay is notified.
                val entry = value as String?
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, entry!!)
                SignInUpUtils.loginEventRelay.accept("")
            }
        }
    }

}
