/*
 * Drives AppCallbacks.onDeepLinking directly with AppsFlyer DeepLinkResult objects. It then checks
 * what the Robolectric shadow of a resumed activity records as started.
 */
package app.bootstrap

import android.app.Activity
import com.appsflyer.share.deeplink.DeepLink
import com.appsflyer.share.deeplink.DeepLinkResult
import com.dalnorix.icook.ICook
import com.dalnorix.icook.hybrid.HybridActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppCallbacksTest {

    @Test
    fun foundDeepLinkOpensInTheResumedActivityAndAnEmptyValueOpensNothing() {
        val app = RuntimeEnvironment.getApplication() as ICook
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val callbacks = AppCallbacks(app)

        // An empty deep link value must start nothing.
        callbacks.onDeepLinking(DeepLinkResult(DeepLink(""), null))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A non-empty value starts HybridActivity from the resumed activity, with the trailing
        // slash dropped in its "url" extra.
        callbacks.onDeepLinking(DeepLinkResult(DeepLink("https://newsroom.example/a/"), null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HybridActivity::class.java.name, started.component?.className)
        assertEquals("https://newsroom.example/a", started.getStringExtra("url"))
    }
}
