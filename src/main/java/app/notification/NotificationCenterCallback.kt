package app.notification

import android.view.View
import app.dispatch7.DispatchRunnable
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.notification.NotificationCenterActivity
import com.dalnorix.icook.notification.NotificationCenterVM
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.utils.ICookUtils

// kind 0 filters errors for this screen, kind 1 shows or clears the error page, other kinds handle view model responses
class NotificationCenterCallback(val activity: NotificationCenterActivity, val kind: Int) : Function1<Any?, Any> {

    /**
     * Returns a Boolean for kind 0 and Unit for every other kind, and each branch casts its
     * argument, so passing the wrong type throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any =
            when (kind) {
                // True only when the error came from the same source the activity holds, so errors
                // raised by other screens are filtered out.
                0 -> (obj as ErrorWrap).from == activity.errorSource
                1 -> {
                    val wrap = obj as ErrorWrap
                    // A handled error removes the error page and reloads the list from scratch,
                    // while an unhandled one puts the error page on screen.
                    if (wrap.handled) {
                        activity.defaultBackEnabled = true
                        // The pop only runs when the back stack has entries, so nothing is popped
                        // if no error page was pushed.
                        if (activity.supportFragmentManager.backStackEntryCount > 0) {
                            activity.supportFragmentManager.popBackStack()
                        }

                        activity.binding.simpleFragment.visibility = View.GONE
                        activity.notificationViewModel.apply {
                            // Clearing the list and setting page back to 1 before
                            // fetchNotifications makes the reload start from the first page rather
                            // than append to old data.
                            notifications.clear()
                            page = 1
                            isLoading.set(false)
                            fetchNotifications()
                        }
                    } else {
                        // Default back handling is off while the error page is visible, and the
                        // handled branch above turns it back on.
                        activity.defaultBackEnabled = false
                        activity.binding.simpleFragment.visibility = View.VISIBLE
                        val errorPageTransaction = activity.supportFragmentManager.beginTransaction()
                        errorPageTransaction.replace(R.id.simple_fragment, ErrorFragment.newInstance(wrap), null)
                        // Adding the replace to the back stack is what lets the handled branch
                        // remove the error page with popBackStack.
                        errorPageTransaction.addToBackStack("notifications")
                        errorPageTransaction.commit()
                    }
                    Unit
                }
                else -> {
                    // Any object that is not a NotificationCenterResponse throws here, and the
                    // when below branches on its subtypes.
                    obj as NotificationCenterVM.NotificationCenterResponse
                    when (obj) {
                        is NotificationCenterVM.NotificationCenterResponse.NotifyDataChanged -> {
                            activity.binding.progressBar.visibility = View.GONE
                            // If isEnd is true, further paging stops; otherwise paging is allowed
                            // again and isLoadingMore is cleared so the next scroll can request
                            // another page.
                            if (obj.isEnd) activity.canLoadMore = false else { activity.canLoadMore = true; activity.isLoadingMore = false }

                            // The load-more footer and the refresh spinner are both cleared before
                            // the rebuild, so the list shows in its settled state.
                            activity.controller.setLoadingMore(false)
                            activity.binding.swipeRefreshLayout.isRefreshing = false
                            activity.binding.recyclerView.visibility = View.VISIBLE
                            activity.controller.requestModelBuild()
                        }
                        is NotificationCenterVM.NotificationCenterResponse.LaunchUrl -> ICookUtils.openUrl(activity, obj.url)
                        is NotificationCenterVM.NotificationCenterResponse.ShowErrorPage -> activity.binding.recyclerView.postDelayed(DispatchRunnable(8, activity, obj.error), 2000L)
                        is NotificationCenterVM.NotificationCenterResponse.ShowMessage -> Snackbar.make(activity.binding.layoutRoot, obj.message, Snackbar.LENGTH_SHORT).show()
                        is NotificationCenterVM.NotificationCenterResponse.UpdateFollowingStatus -> {
                            // The permission dialog appears only when the new status is following,
                            // but the list is rebuilt in either case so it shows the new status.
                            if (obj.isFollowing) {
                                activity.showPermissionDialog(NotificationPermissionEntry.FOLLOW_AUTHOR)
                            }
                            activity.controller.requestModelBuild()
                        }
                    }
                    // Unit is the result for every response type.
                    Unit
                }
            }
}
