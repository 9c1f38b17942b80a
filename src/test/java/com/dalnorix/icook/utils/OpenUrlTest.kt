/*
 * Checks that ICookUtils.openUrl, called on a plain Activity, starts HybridActivity with the link
 * in the url extra when no deep link matches.
 */
package com.dalnorix.icook.utils

import android.app.Activity
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.utils.ICookUtils.openUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenUrlTest {

    /** A link that no deep link handles opens in the in-app web page, its trailing slash dropped. */
    @Test
    fun linkWithoutDeepLinkOpensTheWebPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.openUrl("https://newsroom.example/privacy/")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HybridActivity::class.java.name, started.component?.className)
        // The trailing slash of /privacy/ is dropped from the url extra, while the scheme and host
        // are kept.
        assertEquals("https://newsroom.example/privacy", started.getStringExtra("url"))
    }
}
