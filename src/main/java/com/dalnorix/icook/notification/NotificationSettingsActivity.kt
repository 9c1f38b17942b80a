/*
 * Shows the user's notification settings as a list, offers a shortcut to the system notification
 * settings, and reports a missing notification permission. onCreate starts a load through the view
 * model's repository service, stores the result on the view model and signals through its
 * navigationEvents. The observer then swaps the progress bar for either the list or an error page.
 * The view model's settingsChanged flag decides whether leaving the screen shows a toast.
 */
package com.dalnorix.icook.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ActivityNotificationSettingsBinding
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.notification.NotificationSettingsVM.NotificationSettingsResponse
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.notification.permission.NotificationPermissionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsActivity : BaseActivity() {
    private lateinit var binding: ActivityNotificationSettingsBinding
    private val viewModel: NotificationSettingsVM by viewModel()
    private lateinit var notificationSettingController: NotificationSettingController
    private var errorFragment: ErrorFragment? = null
    private var permissionBannerShown: Boolean = false
    private var trackedScreenDetail: String = ""

    override fun onBackPressed() {
        // settingsChanged only becomes true after a save in updateSetting succeeds, so the toast
        // appears only if at least one toggle reached the server.
        if (viewModel.settingsChanged) {
            Toast.makeText(applicationContext, "設定修改完成", Toast.LENGTH_SHORT).show()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Captured once at creation; screenDetail returns this stored value instead of asking the
        // tracker again.
        trackedScreenDetail = screenTracker.getCurrentScreenName()
        toolbarTitle = "通知設定"
        showHomeAsUp = true

        // The controller gets the same view model that receives the loaded settings, and the
        // observer below asks it to rebuild once an event arrives.
        notificationSettingController = NotificationSettingController(this, viewModel)
        binding.notificationSettingsRecyclerView.setHasFixedSize(true)
        binding.notificationSettingsRecyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.notificationSettingsRecyclerView.setAdapter(notificationSettingController.adapter)

        // Permission banner -> open system settings
        binding.btnPermissionBannerSettings.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName),
            )
        }

        // Load the current settings; the result is delivered through the view model's events
        val settingsViewModel = viewModel
        // The subscription goes into the view model's disposables so it is disposed in onCleared.
        // On success the settings are written to the view model before NotifyDataChanged is
        // posted, so the value is already set when the observer reacts.
        settingsViewModel.notificationRepository.value.iCookService.getNotificationSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notificationSettings ->
                    settingsViewModel.notificationSettings = notificationSettings.settings
                    settingsViewModel.navigationEvents.value = NotificationSettingsResponse.NotifyDataChanged
                },
                { throwable ->
                    settingsViewModel.navigationEvents.value = NotificationSettingsResponse.ShowErrorPage(throwable)
                },
            ).let { settingsViewModel.disposables.add(it) }

        // Initial loading state: only the progress bar is visible until the first event arrives.
        binding.progressBar.isVisible = true
        binding.notificationSettingsRecyclerView.isVisible = false
        binding.simpleFragment.isVisible = false

        viewModel.navigationEvents.observe(this) { navigationEvent ->
            when (navigationEvent) {
                is NotificationSettingsResponse.ShowErrorPage -> {
                    binding.progressBar.isVisible = false
                    binding.notificationSettingsRecyclerView.isVisible = false
                    binding.simpleFragment.isVisible = true
                    // The same ErrorFragment instance is reused, so a later failure, for example a
                    // toggle save in updateSetting, puts the existing fragment back into the
                    // container instead of creating a new one.
                    val fragment = errorFragment ?: ErrorFragment().also { errorFragment = it }
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.simple_fragment, fragment)
                        .commit()
                }

                else -> {
                    // NotifyDataChanged is the only other subtype of the sealed response, so this
                    // branch means the settings loaded.
                    binding.progressBar.isVisible = false
                    binding.notificationSettingsRecyclerView.isVisible = true
                    binding.simpleFragment.isVisible = false
                    notificationSettingController.requestModelBuild()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so after returning from the system screen opened by the
        // banner button, the banner hides once notifications are enabled.
        val permissionGranted = NotificationPermission.isNotificationsEnabled(this)
        binding.layoutPermissionBanner.isVisible = !permissionGranted
        // Track the missing permission only once per activity instance
        if (!permissionGranted && !permissionBannerShown) {
            // The flag is a plain field that is not saved in the Bundle, so a recreated activity,
            // such as after rotation, tracks again.
            permissionBannerShown = true
            val permStatus = NotificationPermission.getPermissionStatus(this)
            NotificationPermissionTracker.track("permission_request", "settings", permStatus, "settings")
        }
    }

    override val screenName: String
        get() = NotificationSettingsActivity::class.java.simpleName

    override val screenDetail get() = trackedScreenDetail
}
