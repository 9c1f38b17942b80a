/*
 * Hosts the onboarding flow. It marks onboarding as auto-shown in preferences and drives the
 * screens through the view model's step and events LiveData, whose changes go to
 * OnboardingStateObserver. Back presses move the step down by one; at step 0 they emit a Finish
 * event. The notification selection and the settings-return flag are saved across recreation and
 * restored once. onResume uses that flag to complete onboarding, and navigateAfterOnboarding ends
 * the flow by opening the main screen, optionally with a collection screen on top.
 */
package com.dalnorix.icook.onboarding

import com.dalnorix.icook.collections.CollectionRecipeActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.feed.OnboardingStateObserver
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ActivityOnboardingBinding
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import ui.click.ClickRouter

class OnboardingActivity : BaseActivity() {

    companion object {
        private const val KEY_SELECTION = "notification_status"
        private const val KEY_WAITING_SETTINGS = "waiting_settings_return"
    }

    val viewModel by viewModel<OnboardingVM>()
    private val onboardingMgr by lazy { GlobalContext.get().get<OnboardingMgr>() }
    lateinit var binding: ActivityOnboardingBinding
    /**
     * This is empty until onCreate fills it from screenTracker, and eventParams returns it as is.
     */
    private var screenId: String = ""

    override val screenName: String get() = OnboardingActivity::class.java.simpleName
    val eventParams: String get() = screenId
    override fun isPromoEnabled() = false
    override fun applyEdgeToEdge() {
        EdgeToEdgeHelper.applyEdgeToEdge(
            this,
            findViewById<View>(android.R.id.content)!!,
            true,
            getColor(R.color.ic_white_color),
            true,
        )
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and drops anything
     * above it. With a collection, startActivities stacks both intents, so the collection screen
     * shows first and back leads to main. finish then removes onboarding either way.
     */
    fun navigateAfterOnboarding(collection: Collection?) {
        val main = Intent(this, MainActivity::class.java).apply {
            putExtra("tag", "FAV")
            putExtra("subtag", "savedRecipes")
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        if (collection != null) {
            val collectionIntent = Intent(this, CollectionRecipeActivity::class.java).apply {
                putExtra("collectionLater", collection)
                putExtra("collectionId", collection.id)
                putExtra("collectionName", collection.name)
            }
            startActivities(arrayOf(main, collectionIntent))
        } else {
            startActivity(main)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenId = screenTracker.eventParams()

        // Restore the notification permission state saved in onSaveInstanceState
        if (savedInstanceState != null && viewModel.selection.value == null) {
            // This runs only when the view model has no selection yet, so a value kept by the view
            // model wins over the saved one. An unknown saved name gives null through runCatching,
            // because valueOf would throw.
            viewModel.selection.value = savedInstanceState.getString(KEY_SELECTION)?.let {
                runCatching { NotificationPermissionStatus.valueOf(it) }.getOrNull()
            }
            viewModel.allowNotifications = savedInstanceState.getBoolean(KEY_WAITING_SETTINGS)
        }

        // This is written on every onCreate, including each recreation.
        onboardingMgr
            .prefDaemon
            .preferences
            .edit {
                putBoolean("isOnboardingAutoShown", true)
            }

        binding.textSkip.setOnClickListener(ClickRouter(this, 2))
        // The progress bar's visibility is read once here from lazyTarget and is not observed
        // afterwards.
        binding.progressNotification.isVisible = viewModel.lazyTarget.value == 4

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are ignored once the completed layout is shown.
                    if (binding.layoutCompleted.isVisible) return
                    // A null step counts as the first step. For example, step 2 goes to 1, and
                    // step 0 emits Finish instead of going below zero.
                    val current = viewModel.step.value ?: 0
                    if (current == 0) {
                        viewModel.events.value = OnboardingVM.OnboardingEvent.Finish
                    } else {
                        viewModel.step.value = current - 1
                    }
                }
            },
        )

        viewModel
            .step
            .observe(this, OnboardingStateObserver(this, 0))
        viewModel
            .events
            .observe(this, OnboardingStateObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before completeOnboarding so later resumes do not complete
        // onboarding again.
        if (viewModel.allowNotifications) {
            viewModel.allowNotifications = false
            viewModel.completeOnboarding()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.selection.value?.let {
            outState.putString(KEY_SELECTION, it.name)
        }
        // This is saved even when false, so a restore always overwrites the view model's flag.
        outState.putBoolean(KEY_WAITING_SETTINGS, viewModel.allowNotifications)
    }

    override fun onSettingsReturned() {
        viewModel.completeOnboarding()
    }
}
