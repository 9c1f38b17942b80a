/*
 * Reports the outcome of turning a followed user's notifications on or off. On success it updates
 * the user and broadcasts the change; on failure it only shows a failure toast. The public
 * constructor chosen fixes the branch: (enableNotification, viewModel) gives 0, the success
 * branch, and (viewModel, enableNotification) gives 1, the failure branch. All responses use
 * postValue, so invoke may run off the main thread.
 */
package app.account.ui

import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.utils.EventBus
import timber.log.Timber

/**
 * Callbacks of the notification toggle request of [UserPageVM].
 * The order of the constructor arguments selects the callback:
 * (enableNotification, viewModel) handles success, (viewModel, enableNotification) handles failure.
 */
class UserPageNotificationCallback private constructor(
    private val which: Int,
    private val viewModel: UserPageVM,
    private val enableNotification: Boolean
) : (Any?) -> Unit {

    /**
     * Failure callback: which 1 goes to the else branch.
     */
    constructor(viewModel: UserPageVM, enableNotification: Boolean) : this(1, viewModel, enableNotification)

    /**
     * Success callback: which 0.
     */
    constructor(enableNotification: Boolean, viewModel: UserPageVM) : this(0, viewModel, enableNotification)

    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                // Only turning notifications on is tracked in analytics; turning them off sends no
                // event.
                if (enableNotification) {
                    (viewModel.analyticsDaemon as com.dalnorix.icook.analytic.AnalyticDaemonImp).trackEvent(null, "user_click_notification")
                }
                viewModel.user?.enableNotification = enableNotification
                viewModel.responses.postValue(
                    UserPageVM.UserPageResponse.ShowToast(
                        if (enableNotification) R.string.following_notification_turn_on
                        else R.string.following_notification_turn_off
                    )
                )

                // The change goes to userBus, not followingBus, keyed by userName, which must be
                // non-null.
                EventBus.userBus.post(FollowingNotificationStatus(viewModel.userName!!, enableNotification))
            }

            else -> {
                // The throwable is only logged. The toast matches the requested state, and the
                // user's enableNotification is left unchanged.
                val t = value as Throwable?
                Timber.d(t)
                viewModel.responses.postValue(
                    UserPageVM.UserPageResponse.ShowToast(
                        if (enableNotification) R.string.following_notification_turn_on_fail
                        else R.string.following_notification_turn_off_fail
                    )
                )
            }
        }
    }

}
