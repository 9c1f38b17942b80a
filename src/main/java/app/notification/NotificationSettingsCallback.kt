/*
 * Applies the outcome of a notification settings request to the view model. A successful result
 * replaces its stored settings and emits NotifyDataChanged. An error is logged at debug level and
 * emitted as ShowErrorPage carrying the throwable. The kind fixed at construction decides whether
 * result is read as a NotificationSettingsResult or as a Throwable, so a mismatched result throws
 * ClassCastException.
 */
package app.notification

import com.dalnorix.icook.network.NotificationSettingsResult
import com.dalnorix.icook.notification.NotificationSettingsVM
import timber.log.Timber

/**
 * Handles loaded or updated notification settings (kinds 0 and 2) and
 * load errors (kind 1 and any other kind) for [NotificationSettingsVM].
 */
class NotificationSettingsCallback(
    val viewModel: NotificationSettingsVM,
    val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                val x: NotificationSettingsResult = result as NotificationSettingsResult

                // Only kind 0 sets this flag. Kind 2 replaces the settings without touching it.
                viewModel.settingsChanged = true

                viewModel.notificationSettings = x.settings

                // The settings are stored before the event is emitted, so anything reacting to
                // NotifyDataChanged can read the new values.
                viewModel.navigationEvents.setValue(
                    NotificationSettingsVM.NotificationSettingsResponse.NotifyDataChanged
                )
            }
            1 -> {
                val e: Throwable = result as Throwable

                Timber.d(e)

                viewModel.navigationEvents.setValue(
                    NotificationSettingsVM.NotificationSettingsResponse.ShowErrorPage(e)
                )
            }
            2 -> {
                val x: NotificationSettingsResult = result as NotificationSettingsResult

                viewModel.notificationSettings = x.settings

                viewModel.navigationEvents.setValue(
                    NotificationSettingsVM.NotificationSettingsResponse.NotifyDataChanged
                )
            }
            else -> {
                // Any kind other than 0, 1 and 2 takes the same logging and error-page path as
                // kind 1.
                val e: Throwable = result as Throwable

                Timber.d(e)

                viewModel.navigationEvents.setValue(
                    NotificationSettingsVM.NotificationSettingsResponse.ShowErrorPage(e)
                )
            }
        }
    }
}
