package com.dalnorix.icook.onboarding

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Onboarding: shown once while its remote config is on, and the banner counts the options saved. */
@RunWith(RobolectricTestRunner::class)
class OnboardingMgrTest {

    private val config = """{"enabled": true, "save_target": 2,
        "purposes": [{"label": "Cook for family"}], "categories": [{"label": "Soup"}]}"""

    @Test
    fun onboardingIsShownOnceAndItsOptionsCount() {
        GlobalContext.get().get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("onboarding" to config))
        val mgr: OnboardingMgr = GlobalContext.get().get()
        assertTrue(runBlocking { mgr.shouldAutoShowAfterRemoteConfig() })

        // the options the onboarding screens keep
        mgr.prefDaemon.preferences.edit()
            .putString("onboardingGoal", "Cook for family")
            .putStringSet("onboardingTags", setOf("Soup"))
            .putStringSet("onboardingSavedRecipeIds", setOf("101"))
            .commit()
        val progress = mgr.getBannerProgress()!!
        assertTrue(progress.isGoalDone && progress.isTagDone)
        assertFalse(progress.isRecipeDone)
        assertEquals(2, progress.completedStepCount)

        // OnboardingActivity marks itself shown: it is not shown again
        mgr.prefDaemon.preferences.edit().putBoolean("isOnboardingAutoShown", true).commit()
        assertFalse(runBlocking { mgr.shouldAutoShowAfterRemoteConfig() })

        // with the save target reached and notifications on there is nothing left to show
        mgr.prefDaemon.preferences.edit().putStringSet("onboardingSavedRecipeIds", setOf("101", "102")).commit()
        assertNull(mgr.getBannerProgress())
    }
}
