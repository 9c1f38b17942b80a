/*
 * Runs InsetsListener directly on a plain View with a 63-pixel status-bar inset and a 42-pixel
 * navigation-bar inset. It checks the padding the listener sets and the insets it returns.
 */
package insets

import android.graphics.Color
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InsetsListenerTest {

    private val view = View(RuntimeEnvironment.getApplication())
    private val insets = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
        .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 42))
        .build()

    @Test
    fun aColouredStatusBarPadsTheTopAndTheInsetsPassOn() {
        // A red colour with false as the second argument should take top padding from the status
        // bar and bottom padding from the navigation bar. The same insets object should come back,
        // so it can pass on.
        val result = InsetsListener(Color.RED, false).onApplyWindowInsets(view, insets)

        assertEquals(63, view.paddingTop)
        assertEquals(42, view.paddingBottom)
        assertSame(insets, result)
    }

    @Test
    fun aTransparentStatusBarLetsContentDrawBehindItAndConsumingStopsTheInsets() {
        // With a transparent colour the top padding stays 0. The bottom padding still comes from
        // the navigation bar.
        val result = InsetsListener(Color.TRANSPARENT, true).onApplyWindowInsets(view, insets)

        assertEquals(0, view.paddingTop)
        assertEquals(42, view.paddingBottom)
        assertSame(WindowInsetsCompat.CONSUMED, result)
    }
}
