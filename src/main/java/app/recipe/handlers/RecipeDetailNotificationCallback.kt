/*
 * Reports the outcome of switching notifications for a recipe's author to RecipeDetailVM. The
 * turnOn flag, given at construction, chooses between each pair of messages on both the success
 * and failure paths. On success it copies the server's enableNotification onto the recipe's author
 * and posts OnBtnNotificationClicked. On failure it logs the throwable and posts ShowMessage.
 */
package app.recipe.handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.network.UserNotificationResult
import com.dalnorix.icook.recipe.RecipeDetailVM
import timber.log.Timber

// kind 0 handles the result of toggling the author notification, any other kind handles its failure
class RecipeDetailNotificationCallback(val turnOn: Boolean, val vm: RecipeDetailVM, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val response = t as UserNotificationResult
                // The analytics event is sent only when notifications are being turned on.
                if (turnOn) {
                    (vm.analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "user_click_notification")
                }
                // The stored flag comes from the response, while the posted isEnabled below comes
                // from turnOn.
                vm.recipe?.user?.enableNotification = response.enableNotification
                val messageRes = if (turnOn) {
                    R.string.following_notification_turn_on
                } else {
                    R.string.following_notification_turn_off
                }
                vm.responseEvent.setValue(
                    RecipeDetailVM.RecipeDetailResponse.OnBtnNotificationClicked(
                        message = messageRes,
                        username = vm.recipe?.user?.username!!,
                        isEnabled = turnOn
                    )
                )
            }
            else -> {
                val throwable = t as Throwable
                Timber.d(throwable)
                val messageRes = if (turnOn) {
                    R.string.following_notification_turn_on_fail
                } else {
                    R.string.following_notification_turn_off_fail
                }
                vm.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.ShowMessage(messageRes))
            }
        }
    }
}
