/*
 * Turns a running total p1 into per-call deltas. Each call subtracts the amount already recorded
 * in the shared FloatRef, passes the difference through scrollingLogic and the outer scope's
 * logic, and adds the value that comes back to the ref. For example, with 4 recorded and p1 = 10,
 * a delta of 6 is passed on. If only 5 comes back, the ref becomes 9, so the next call makes up
 * the remainder. p2 is ignored.
 */
package scrolling

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import kotlin.jvm.internal.Ref

class NestedScrollDeltaHandler(
    private val accumulated: Ref.FloatRef,
    private val scrollingLogic: ScrollingLogic,
    private val scrollScope: NestedScrollScope,
) : (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
        val previousValue: Float = accumulated.element
        val offsetAvailable = scrollingLogic.d(p1 - previousValue)
        val consumed = scrollingLogic.h(offsetAvailable)
        // scrollScope must be this concrete class, or the cast throws.
        val outerLogic = (scrollScope as `ScrollingLogic$nestedScrollScope$1`).a
        val syntheticDelta = scrollingLogic.d(
            scrollingLogic.g(outerLogic.c(outerLogic.k, consumed, 1))
        )
        accumulated.element += syntheticDelta
    }
}
