/*
 * Runs one of several deferred actions chosen by type. Depending on type it forwards a video size
 * to a listener, smooth-scrolls the dish list, or ends refresh and load-more state and then posts
 * an error on campaignBus. It can also log a fragment strict-mode violation and rethrow it, or
 * invoke a callback at most once, guarded by a shared boolean ref. Any type value not listed does
 * nothing.
 */
package app.dispatch7

import android.util.Log
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.video.VideoSink
import app.deferred.SwitchFunction0
import com.dalnorix.icook.databinding.LayoutNotificationCenterBinding
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishesFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.notification.NotificationCenterActivity
import com.dalnorix.icook.notification.NotificationCenterController
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import kotlin.jvm.internal.Ref

/**
 * One runnable type serves many callbacks. Each branch casts target and argument to its own pair
 * of types, so a mismatched pair throws ClassCastException when run.
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val listener = target as VideoSink.Listener
                val size = argument as VideoSize
                listener.onVideoSizeChanged(size)
            }
            6 -> {
                val dish = target as DishActivity
                val position = argument as Int
                // Scrolls one item past the given position, so position 4 smooth-scrolls to
                // adapter item 5.
                dish.binding.dishRecyclerView.smoothScrollToPosition(position + 1)
            }
            7 -> {
                val fragment = target as DishesFragment
                val throwable = argument as Throwable
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.loadingMore = false
                // The network check runs when the failure is handled, so the ErrorWrap records
                // whether a connection existed at that moment.
                val status =
                    ICookUtils.isNetworkAvailable(fragment.requireContext())
                // A null activityName throws here, after the refresh indicator and loading flag have
                // already been reset.
                val name = fragment.activityName!!
                EventBus.campaignBus.post(ErrorWrap(name, throwable, status))
            }
            8 -> {
                val notificationCenterActivity = target as NotificationCenterActivity
                val throwable = argument as Throwable
                val binding: LayoutNotificationCenterBinding = notificationCenterActivity.binding
                // The isLoadingMore flags on both the activity and its controller are cleared. The
                // error is then posted, tagged with screenName and the current network status.
                binding.swipeRefreshLayout.setRefreshing(false)
                notificationCenterActivity.isLoadingMore = false
                val controller: NotificationCenterController = notificationCenterActivity.controller
                controller.isLoadingMore = false

                val status = ICookUtils.isNetworkAvailable(notificationCenterActivity)
                val tag = notificationCenterActivity.screenName
                EventBus.campaignBus.post(ErrorWrap(tag, throwable, status))
            }
            11 -> {
                val str = target as String
                val violation = argument as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $str",
                    violation
                )
                // Violation extends RuntimeException, so after logging it with the fragment
                // description, it is rethrown on whichever thread runs this runnable.
                throw violation
            }
            12 -> {
                val hasRedirect = target as Ref.BooleanRef
                val callback = argument as SwitchFunction0
                // Runnables sharing one BooleanRef invoke the callback at most once in total. The
                // flag is set before the call, so a re-entrant run also sees it set.
                if (!hasRedirect.element) {
                    hasRedirect.element = true
                    callback.invoke()
                }
            }
        }
    }
}
