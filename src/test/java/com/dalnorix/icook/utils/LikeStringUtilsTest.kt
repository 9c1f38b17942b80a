/*
 * Checks that LikeStringUtils picks its liked texts by the LikeString remote-config value. It
 * should give the default texts when the value is unchanged and the variant texts when it is 2.
 */
package com.dalnorix.icook.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LikeStringUtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()

    @Test
    fun theDefaultLikeStringGivesTheDefaultTexts() {
        val utils = koin.get<LikeStringUtils>()
        assertEquals(context.getString(com.dalnorix.icook.R.string.text_liked), utils.getLikedText())
    }

    @Test
    fun anyOtherLikeStringValueGivesTheVariantTexts() {
        val remoteConfig = koin.get<FirebaseRemoteConfig>()
        // With nothing fetched, remote config returns its defaults, so setting a default controls
        // the value that LikeStringUtils reads.
        remoteConfig.setDefaults(mapOf<String, Any>("LikeString" to 2L))
        try {
            val utils = koin.get<LikeStringUtils>()
            assertEquals(context.getString(com.dalnorix.icook.R.string.variant_text_liked), utils.getLikedText())
            assertEquals(context.getString(com.dalnorix.icook.R.string.variant_text_liked_hint), utils.getLikedHintText())
        } finally {
            // Resetting to 0 in finally keeps the variant from leaking into tests that expect the
            // default texts.
            remoteConfig.setDefaults(mapOf<String, Any>("LikeString" to 0L))
        }
    }
}
