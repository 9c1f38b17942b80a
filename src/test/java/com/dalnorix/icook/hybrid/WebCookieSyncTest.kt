/*
 * Checks both ways the WebView cookie sync can start. In the first, a token handed to
 * WebCookieSyncManager while no activity is resumed waits in pendingAuthToken. In the second, a
 * login stored through PrefDaemon starts the sync. Each test then finds the single WebView among
 * the resumed activity's decor children and reads the last URL and headers it loaded through its
 * Robolectric shadow.
 */
package com.dalnorix.icook.hybrid

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The WebView cookie sync loads the server's cookie_sync page with the login token, deferred until an activity is resumed. */
@RunWith(RobolectricTestRunner::class)
class WebCookieSyncTest {

    @Test
    fun aSyncWithoutAResumedActivityRunsOnTheNextResume() {
        StandInServer.start()
        val manager: WebCookieSyncManager = GlobalContext.get().get()

        manager.startSync("token-1")
        // No activity has been resumed yet, so the manager holds the token instead of loading it.
        assertEquals("token-1", manager.pendingAuthToken)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // setup() runs the activity through resume, which uses up the pending token: it is cleared
        // and the WebView is attached to the decor view.
        assertNull(manager.pendingAuthToken)
        val decor = activity.window.decorView as ViewGroup
        // single() fails the test if the sync attached no WebView or more than one.
        val webView = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<WebView>().single()
        assertEquals("${ICookService.BASE_URL}accounts/cookie_sync?auth_token=token-1", shadowOf(webView).lastLoadedUrl)
        assertEquals("Bearer token-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aLoginSyncsTheCookiesWithItsToken() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        // The token "token-2" is the sixth argument, and storing this result is what has to start
        // the sync.
        prefs.updateLoginResult(LoginResult(1, "mei", null, null, null, "token-2", false, null, null, null, null, null,
            null, null, null, null, null, null, false))
        try {
            val decor = activity.window.decorView as ViewGroup
            val webView = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<WebView>().single()
            assertEquals("${ICookService.BASE_URL}accounts/cookie_sync?auth_token=token-2", shadowOf(webView).lastLoadedUrl)
        } finally {
            // Clears the stored login even when the assertion fails, so later tests do not start
            // logged in.
            prefs.updateLoginResult(null)
        }
    }
}
