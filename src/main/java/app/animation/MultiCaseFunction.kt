/*
 * Maps one argument to a result, using a branch chosen by kind. Kinds 0 to 6 convert between
 * Compose geometry values and animation vectors, in pairs that undo each other. Other kinds test a
 * value, read a field, look up a key or build a value. Kinds 8–11, 17, 19, 21, 27, 28 and every
 * unlisted kind pass a Throwable to Timber.a.d.
 */
package app.animation

import android.content.Context
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.CompositionLocalMapKt
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.work.impl.constraints.controllers.ConstraintController
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.shop.model.QuantityInfo
import app.text.TextHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * kind is fixed at construction and selects the branch on every call; the argument must have the
 * type that branch casts to, or ClassCastException is thrown.
 */
class MultiCaseFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as IntOffset
                // x and y become v1 and v2 as floats; kind 1 reverses this.
                AnimationVector2D(p1.x.toFloat(), p1.y.toFloat())
            }

            1 -> {
                p1 as AnimationVector2D
                // Math.round on a Float gives the nearest Int, which is widened to Long so it can
                // be packed.
                val rindInt =
                    Math.round(p1.v1)
                        .toLong()
                val roundInt2 =
                    Math.round(p1.v2)
                        .toLong()
                // x goes into the high 32 bits and y into the low 32, and the mask stops a
                // negative y from sign-extending over x. Example: v1=1.4 and v2=-2.6 round to 1
                // and -3, packing to 0x1FFFFFFFD.
                IntOffset(
                    rindInt shl 32 or
                        (roundInt2 and 4294967295L),
                )
            }

            2 -> {
                p1 as IntSize
                // Same as kind 0, with width in v1 and height in v2.
                AnimationVector2D(p1.width.toFloat(), p1.height.toFloat())
            }

            3 -> {
                // Example: v1=-0.7 and v2=10.5 round to -1 and 11; the -1 is raised to 0, giving
                // width 0 and height 11.
                p1 as AnimationVector2D
                // Negative sizes are clamped to zero
                IntSize(
                    (Math.round(p1.v1).coerceAtLeast(0)
                        .toLong() shl 32) or (Math.round(p1.v2).coerceAtLeast(0).toLong() and 4294967295L),
                )
            }

            4 -> {
                p1 as Rect
                // The edges go into v1 to v4 in left, top, right, bottom order; kind 5 reads them
                // back in that order.
                AnimationVector4D(p1.left, p1.top, p1.right, p1.bottom)
            }

            5 -> {
                p1 as AnimationVector4D
                Rect(p1.v1, p1.v2, p1.v3, p1.v4)
            }

            6 -> {
                p1 as AnimationVector1D
                // Unwraps the single float of a one-dimensional vector.
                p1.value
            }

            7 -> {
                p1 as ErrorWrap
                // True only when from is exactly "CampaignActivity"; the comparison is
                // case-sensitive.
                p1.from == "CampaignActivity"
            }

            8 -> {
                // The nullable cast also accepts null, which is passed on to Timber.a.d.
                p1 as Throwable?
                Timber.a.d(p1)
            }

            9 -> {
                p1 as Throwable?
                Timber.a.d(p1)
            }

            10 -> {
                p1 as Throwable?
                Timber.a.d(p1)
            }

            11 -> {
                val exception = p1 as Throwable?
                Timber.a.d(exception)
            }

            12 -> {
                p1 as QuantityInfo
                // Returns originalText as it is stored on the item.
                p1.originalText
            }

            13 -> {
                // The element may be null; kind 14 does the same with the
                // ExecutorCoroutineDispatcher key.
                p1 as CoroutineContext.Element?
                CoroutineDispatcher.Key.a(p1)
            }

            14 -> {
                p1 as CoroutineContext.Element?
                ExecutorCoroutineDispatcher.Key.a(p1)
            }

            15 -> {
                // Sets SemanticsProperties.c to ProgressBarRangeInfo.b on the receiver.
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                val rangeInfo = ProgressBarRangeInfo.b
                semanticsPropertyReceiver.set(SemanticsProperties.c, rangeInfo)
            }

            16 -> {
                val i = p1 as Int
                // The Int argument is the scroll state's initial value.
                ScrollState(i)
            }

            17 -> {
                val exception = p1 as Throwable?
                Timber.a.d(exception)
            }

            18 -> {
                val string = p1 as String
                TextHelper.checkedEquals(string, "it", string, "vip_entry")
            }

            19 -> {
                val exception = p1 as Throwable?
                Timber.a.d(exception)
            }

            20 -> {
                val time = p1 as Long
                // True for zero and for every negative time, false for any positive one.
                time <= 0L
            }

            21 -> {
                p1 as Throwable?
                Timber.a.d(p1)
            }

            22 -> {
                val compositionLocalAccessorScope =
                    p1 as CompositionLocalAccessorScope
                // The value stored under key2 is cast to Context below, so it must hold one.
                val key2 = AndroidCompositionLocals_androidKt.b
                // Throws ClassCastException if the scope is not a PersistentCompositionLocalMap.
                val map = compositionLocalAccessorScope as PersistentCompositionLocalMap
                // Leanback (TV) devices use their own bring-into-view behaviour
                if (!(CompositionLocalMapKt.a(map, key2) as Context).packageManager
                        .hasSystemFeature("android.software.leanback")
                ) {
                    BringIntoViewSpec.Companion.c
                } else {
                    BringIntoViewSpec_androidKt.b
                }
            }

            23 -> {
                p1 as Long
                // The Long is ignored, but the cast still throws for any other type.
                Unit
            }

            24 -> {
                // True for null and for any a other than 2; false only when a equals 2.
                val type = p1 as PointerType?
                !(type != null && type.a == 2)
            }

            25 -> {
                // Ignores the argument and returns Unit.
                Unit
            }

            26 -> {
                p1 as ConstraintController<*>
                // Uses the runtime class, so a subclass reports its own simple name.
                p1.javaClass.simpleName
            }

            27 -> {
                p1 as Throwable?
                Timber.a.d(p1)
            }

            28 -> {
                p1 as Throwable?
                Timber.a.d(p1)
            }

            else -> {
                // Every kind not listed above, negatives included, ends here.
                p1 as Throwable?
                Timber.a.d(p1)
            }
        }
    }
}
