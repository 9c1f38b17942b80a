/*
 * Wraps a no-argument callback as a one-argument function. Cases 0 to 2 ignore the argument: case
 * 0 posts work to the main handler, and cases 1 and 2 call callback directly and return its
 * result. Any other case feeds callback's numeric result to a graphics layer scope.
 */
package app.ads.handlers

import androidx.compose.material3.AppBarKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import com.dalnorix.icook.ad.AdsInitializer

/**
 * One-argument function that ignores or adapts its argument and delegates to
 * [callback]; [caseId] selects the behaviour.
 */
class DelegatingFunction1(
    val caseId: Int,
    val callback: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> Unit.also {
            // Returns Unit at once; the posted runnable runs later on the thread of
            // AdsInitializer.mainHandler.
            AdsInitializer.mainHandler.post(CallbackRunnable(0, callback))
        }
        1 -> callback.invoke()
        2 -> callback.invoke()
        else -> Unit.also {
            // Throws ClassCastException unless p1 is a ReusableGraphicsLayerScope and callback
            // returns a Number, which is converted to Float.
            val scope = p1 as GraphicsLayerScope
            AppBarKt.a
            (scope as ReusableGraphicsLayerScope).b((callback.invoke() as Number).toFloat())
        }
    }
}
