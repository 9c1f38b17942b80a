/*
 * Checks PrefDaemon inside the ICook application that Robolectric starts. Koin must hand out the
 * application's own instance, and AppInitializer must replace the seeded instance id. The stored
 * login must round-trip, and logout, an empty token or unreadable JSON must each read back as no
 * login. tearDown clears ICook.authToken, which updateLoginResult sets.
 */
package com.dalnorix.icook.daemons

import app.bootstrap.AppInitializer
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.LoginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefDaemonTest {

    private val app get() = RuntimeEnvironment.getApplication() as ICook

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /** The app starts Koin through AppInitializer, which gives the one PrefDaemon and seeds the instance id. */
    @Test
    fun appStartResolvesPrefDaemonAndSeedsTheInstanceId() {
        assertSame(app.prefDaemon, GlobalContext.get().get<PrefDaemon>())
        // This is the id the app start seeded, before any initializer is invoked with another.
        assertEquals("init", ICook.instanceId)
        // AppInitializer is invoked as a function, and its id must reach both ICook and the
        // daemon.
        AppInitializer(app, 1)("id-42")
        assertEquals("id-42", ICook.instanceId)
        assertEquals("id-42", app.prefDaemon.instanceId)
    }

    @Test
    fun loginResultIsKeptAndLogoutClearsIt() {
        val daemon = app.prefDaemon
        val login = LoginResult(7, "cook", "Cook", null, "cook@example.com", "tok-7", false, null, null, null, null,
            null, null, 3, null, "female", null, true, false)
        // Storing a login also sets ICook.authToken, as the next checks show.
        daemon.updateLoginResult(login)
        assertTrue(daemon.isLoggedIn)
        assertEquals("tok-7", ICook.authToken)
        assertEquals("tok-7", daemon.loadLoginResult()?.authToken)

        daemon.updateLoginResult(null)
        assertFalse(daemon.isLoggedIn)
        assertNull(ICook.authToken)
        assertNull(daemon.loadLoginResult())
    }

    @Test
    fun storedLoginWithoutTokenCountsAsLoggedOut() {
        // commit() writes synchronously, so the load right after sees the value. A present but
        // empty token counts as no login.
        app.prefDaemon.preferences.edit().putString("icook_login", "{\"id\":1,\"authToken\":\"\"}").commit()
        assertNull(app.prefDaemon.loadLoginResult())
        app.prefDaemon.preferences.edit().putString("icook_login", "{not json").commit()
        assertNull(app.prefDaemon.loadLoginResult())
    }
}
