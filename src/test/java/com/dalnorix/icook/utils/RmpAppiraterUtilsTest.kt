/*
 * Checks that RmpAppiraterUtils adds the remote-config weight of each significant event to a count
 * kept in SharedPreferences.
 */
package com.dalnorix.icook.utils

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RmpAppiraterUtilsTest {

    @Test
    fun eachSignificantEventAddsItsRemoteConfigWeightToTheCount() {
        val koin = GlobalContext.get()
        // The dish weight is set to 3 before the utils are fetched, so each Dish event adds 3.
        koin.get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("AppRaterDishPublishedAddition" to 3L))
        val appirater = koin.get<RmpAppiraterUtils>()
        appirater.onSignificantEvent(RmpAppiraterUtils.SignificantType.Dish)
        appirater.onSignificantEvent(RmpAppiraterUtils.SignificantType.Dish)
        // A null type adds nothing.
        appirater.onSignificantEvent(null)
        // Two Dish events at 3 each give 6; this holds only if the key starts absent or at 0.
        assertEquals(6, koin.get<SharedPreferences>().getInt("currentAppRaterSignificantUsesUntilPrompt", 0))
    }
}
