package insets

import android.graphics.Color
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads an edge-to-edge root view for the system bars (see EdgeToEdgeHelper.applyEdgeToEdge): the
 * navigation bar at the sides and bottom, and the status bar at the top unless the status bar is
 * [Color.TRANSPARENT], where the content is meant to draw behind it. With [shouldConsumeInsets]
 * the insets stop at this view.
 */
class InsetsListener(
    private val statusBarColor: Int,
    private val shouldConsumeInsets: Boolean,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = if (statusBarColor == Color.TRANSPARENT) 0 else bars.top
        view.setPadding(bars.left, top, bars.right, bars.bottom)
        return if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else insets
    }
}
