/*
 * Reacts to events delivered to SettingsActivity, with the type code fixing what the value is.
 * Code 0 carries a TabUserResponse that opens the login dialog, 1 a login source string, 2 an
 * account status that refreshes the user header or menu, and any other code a menu action string.
 * Codes 1 and above 2 push an empty string to a SignInUpUtils relay after acting.
 */
package app.account.ui

import android.content.Intent
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.account.TabUserVM
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

class SettingsCallback(activity: SettingsActivity, type: Int) : Function1<Any?, Unit> {
    val activity: SettingsActivity
    val type: Int
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val response = value as TabUserVM.TabUserResponse
                // Any response other than ShowLoginDialog throws, so whatever feeds code 0 may
                // emit only that variant.
                if (response !is TabUserVM.TabUserResponse.ShowLoginDialog) {
                    throw NoWhenBranchMatchedException()
                }
                SignInUpUtils.showLogin(activity, activity.supportFragmentManager, response.entryPoint)
            }

            1 -> {
                val source = value as String
                SignInUpUtils.showLogin(activity, activity.supportFragmentManager, source)
                SignInUpUtils.loginEventRelay.accept("")
            }

            2 -> {
                // This is a nullable cast, so a null status reaches the last branch and logs
                // "Unhandled event: null".
                val status = value as AccountPreferences.AccountStatus?
                if (status is AccountPreferences.AccountStatus.LoginStatus) {
                    val loginResult = status.loginResult
                    // A null loginResult passes null for both nickname and avatar.
                    activity.updateUserInfo(loginResult?.nickname, loginResult?.avatarImageUrl)
                } else if (status is AccountPreferences.AccountStatus.UnreadNotificationsStatus) {
                    activity.userMenuController.requestModelBuild()
                } else {
                    Timber.d("Unhandled event: $status")
                }
            }

            else -> {
                val action = value as String
                // Unmatched actions start nothing but still reach the relay call below.
                when (action) {
                    "dashboard_show" -> with(ICookUtils) { activity.openUrl("https://cookbook.example/dashboard") }
                    "unknown" -> activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))
                    "recipe_add" -> activity.startActivity(Intent(activity, EditorNewRecipeActivity::class.java))
                }
                SignInUpUtils.entryPointRelay.accept("")
            }
        }
    }

    init {
        this.activity = activity
        this.type = type
    }
}
