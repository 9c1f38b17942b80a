package handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.UserNotificationResult
import com.dalnorix.icook.recipe.RecipeLikesVM

// Result of a liker's notification toggle (kind 0, the likes list), as kind 0 of
// app.recipe.handlers.MealPlanResultHandler: the user takes the state the server returns, the
// message follows the state asked for, and only turning on is tracked.
class NotificationResultHandler(val turnOn: Boolean, val vm: RecipeLikesVM, val user: User, val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (turnOn) {
            (vm.analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "user_click_notification")
        }
        user.enableNotification = (t as UserNotificationResult).enableNotification
        val message = if (turnOn) R.string.following_notification_turn_on else R.string.following_notification_turn_off
        vm.responseEvent.setValue(RecipeLikesVM.LikeUserListResponse.OnBtnNotificationClicked(user.username, turnOn, message))
    }
}
