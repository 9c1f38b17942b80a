/*
 * Loads the onboarding setup from the "onboarding" remote config JSON and reads the user's
 * onboarding answers from preferences. getConfig re-parses only when the raw string changes.
 * getBannerProgress and shouldAutoShowAfterRemoteConfig both reject an invalid config first. They
 * then weigh the saved-recipe count against saveTarget together with the notification permission.
 */
package com.dalnorix.icook.onboarding

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.onboarding.model.OnboardingConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class OnboardingMgr: KoinComponent {

    val prefDaemon by inject<PrefDaemon>()
    val context by inject<Context>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Emits Unit whenever a fetchAndActivate started by shouldAutoShowAfterRemoteConfig completes,
     * on success or failure.
     */
    val relay = PublishRelay.create<Any>()

    private var lastConfigJson: String? = null
    private var cachedConfig: OnboardingConfig? = null

    var selectedItems: ArrayList<Any>? = null
    var itemList: List<Any>? = null
    var selectedIndex: Int? = null

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Synchronized so lastConfigJson and cachedConfig always change together when callers overlap.
     */
    @Synchronized
    fun getConfig(): OnboardingConfig {
        val raw = remoteConfig.getString("onboarding")
        if (raw != lastConfigJson) {
            lastConfigJson = raw
            // A parse failure caches null for that raw string, so the default OnboardingConfig is
            // returned without re-parsing until the string changes.
            cachedConfig = try {
                Gson().fromJson(raw, OnboardingConfig::class.java)
            } catch (e: Exception) {
                Timber.d(e)
                null
            }
        }
        return cachedConfig ?: OnboardingConfig()
    }

    /** One of the given variations, picked at random; empty when there is none. */
    fun pickAString(variations: List<String>): String = variations.randomOrNull() ?: ""

    fun getOnboardingGoal(): String? =
        prefDaemon.preferences.getString("onboardingGoal", null)

    /**
     * Non-numeric entries are dropped, so {"12", "x"} yields {12}.
     */
    fun getSavedRecipeIds(): Set<Int> =
        prefDaemon.preferences
            .getStringSet("onboardingSavedRecipeIds", null)
            ?.mapNotNull { it.toIntOrNull() }
            ?.toSet()
            ?: emptySet()

    fun getOnboardingTags(): Set<String> =
        prefDaemon.preferences
            .getStringSet("onboardingTags", null)
            ?.toSet()
            ?: emptySet()

    data class BannerProgress(
        val stepCount: Int,
        val completedStepCount: Int,
        val isGoalDone: Boolean,
        val isTagDone: Boolean,
        val isRecipeDone: Boolean,
    )

    fun getBannerProgress(): BannerProgress? {
        val config = getConfig()
        if (!isConfigValid(config)) return null

        val savedCount = getSavedRecipeIds().size
        val recipeTarget = config.saveTarget

        val isRecipeDone = savedCount >= recipeTarget
        val isNotificationEnabled = NotificationPermission.isNotificationsEnabled(context)
        // The banner disappears only once the recipe target is met and notifications are on.
        if (isRecipeDone && isNotificationEnabled) return null

        val isGoalDone = getOnboardingGoal() != null
        val isTagDone = getOnboardingTags().isNotEmpty()

        // an extra step is shown while notifications are disabled
        val stepCount = 3 + (if (isNotificationEnabled) 0 else 1)
        // Only three steps can count as done, so the notification step stays open: with
        // notifications off, a goal set, no tags and 1 of 3 recipes, the result is 4 steps with 1
        // completed.
        val completedStepCount = listOf(isGoalDone, isTagDone, isRecipeDone).count { it }

        return BannerProgress(stepCount, completedStepCount, isGoalDone, isTagDone, isRecipeDone)
    }

    suspend fun shouldAutoShowAfterRemoteConfig(): Boolean {
        val task = remoteConfig.fetchAndActivate().addOnCompleteListener { relay.accept(Unit) }
        // Returns before waiting, though the fetch has already been started.
        if (prefDaemon.preferences.getBoolean("isOnboardingAutoShown", false)) return false
        // wait for the remote config task, but no longer than 5 seconds
        withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<Unit> { continuation ->
                task.addOnCompleteListener {
                    // The isActive check stops a resume after the timeout has cancelled the
                    // coroutine.
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        val config = getConfig()
        if (!isConfigValid(config)) return false
        // The flag is read again after the wait.
        if (prefDaemon.preferences.getBoolean("isOnboardingAutoShown", false)) return false

        val hasReachedSaveTarget = getSavedRecipeIds().size >= getConfig().saveTarget
        val needsNotificationSetup = !NotificationPermission.isNotificationsEnabled(context)

        // With 2 of 3 recipes saved this returns true; with the target met but notifications off
        // it also returns true.
        return !hasReachedSaveTarget || needsNotificationSetup
    }

    companion object {
        /**
         * Rejects a disabled config, a non-positive saveTarget, or empty purposes or categories.
         */
        private fun isConfigValid(config: OnboardingConfig): Boolean =
            config.enabled &&
                config.saveTarget > 0 &&
                config.purposes.isNotEmpty() &&
                config.categories.isNotEmpty()
    }
}
