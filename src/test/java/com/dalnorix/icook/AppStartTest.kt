/*
 * Checks what starting the Robolectric application sets up: ICook's static fields, the app name
 * resource and the Koin graph.
 */
package com.dalnorix.icook

import android.content.SharedPreferences
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.ScreenTracker
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsTheApplicationThatTheManifestNames() {
        val app = RuntimeEnvironment.getApplication() as ICook
        // ICook.instanceId holds "init" right after launch.
        assertEquals("init", ICook.instanceId)
        assertTrue(ICook.userAgent.startsWith("iCook/"))
        assertEquals("iCook", app.getString(R.string.app_name))
    }

    @Test
    fun startsKoinWithTheDefinitionsThatCurrentCodeInjects() {
        val app = RuntimeEnvironment.getApplication() as ICook
        // GlobalContext holds the Koin instance that ICook started.
        val koin = GlobalContext.get()
        // ScreenTracker injects AnalyticsDaemon; PrefDaemon and others inject SharedPreferences.
        assertTrue(koin.get<AnalyticsDaemon>() is AnalyticDaemonImp)
        // Two lookups return one instance, so ScreenTracker is defined as a single.
        assertSame(koin.get<ScreenTracker>(), koin.get<ScreenTracker>())
        // commit writes synchronously, so the read below sees the value. It shows that the
        // injected preferences are the app's default file, named after the package plus
        // "_preferences".
        koin.get<SharedPreferences>().edit().putString("instanceId", "abc").commit()
        assertEquals("abc", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("instanceId", null))
        // The ICook resolved from Koin is the running application itself.
        assertSame(app, koin.get<ICook>())
    }
}
