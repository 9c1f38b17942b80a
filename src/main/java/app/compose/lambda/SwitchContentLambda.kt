/*
 * Runs one of nine bodies picked by kind, each casting the captured obj1 and obj2 and the two call
 * arguments to fixed types. Several bodies pass the values on to a Compose helper with
 * updateChangedFlags(1) as the changed value. Others fill an array through a shared counter, write
 * two strings into refs, build a lazy-layout measure scope, or emit a Box around scaffold content.
 * Every body except kind 5 returns Unit, and a capture or argument of the wrong type fails its
 * cast with an exception.
 */
package app.compose.lambda

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.`ScaffoldKt$ScaffoldLayout$contentPadding$1$1`
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.GapComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Several two-argument lambdas with two captured values merged into one class; [kind] selects the body.
class SwitchContentLambda(val kind: Int, val obj1: Any?, val obj2: Any?) :
    Function2<Any?, Any?, Any?>  {

    /**
     * The marker argument is dropped, and obj1, kind and obj2 are passed on in the primary
     * constructor's order.
     */
    constructor(obj1: Any?, marker: Int, kind: Int, obj2: Any?) : this(kind, obj1, obj2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 7 are matched exactly, and any other value, negative ones included, runs the
        // TextKt.a body at the end.
        when (kind) {
            0 -> {
                // The type tests run in a fixed order. A ComposeNodeLifecycleCallback goes only to
                // manager.c, and a ReusableRememberObserverHolder gets no call at all. A remaining
                // RememberObserverHolder or RecomposeScopeImpl is first passed to GapComposerKt.d
                // with p1 and then gets its own call. A value of none of these types is ignored.
                val manager = obj1 as RememberManager
                val slots = obj2 as SlotWriter
                val groupKind = p1 as Int
                if (p2 is ComposeNodeLifecycleCallback) {
                    manager.c(p2)
                } else {
                    if (p2 !is ReusableRememberObserverHolder) {
                        if (p2 is RememberObserverHolder) {
                            GapComposerKt.d(slots, groupKind, p2)
                            manager.g(p2)
                        } else if (p2 is RecomposeScopeImpl) {
                            GapComposerKt.d(slots, groupKind, p2)
                            p2.d()
                        }
                    }
                }
            }

            1 -> {
                // p1 is not read. Each call writes p2 at the shared counter and then advances it,
                // so successive calls fill consecutive slots. Example: with the counter at 2, the
                // element lands in slot 2 and the counter becomes 3. Once the counter reaches the
                // array size, the next write throws ArrayIndexOutOfBoundsException.
                val contexts = obj1 as Array<CoroutineContext>
                val index = obj2 as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                contexts[index.element++] = element
            }

            2 -> (obj1 as Transition<Any?>).a(obj2, p1 as Composer, updateChangedFlags(1))

            3 -> CanvasKt.a(obj1 as Modifier, obj2 as Function1<Any?, Any?>, p1 as Composer, updateChangedFlags(1))

            4 -> {
                // Each call overwrites both refs, so after several calls they hold only the last
                // pair; a null argument fails its String cast.
                val blurhashRef = obj1 as Ref.ObjectRef<String>
                val coverSizeRef = obj2 as Ref.ObjectRef<String>
                blurhashRef.element = p1 as String
                coverSizeRef.element = p2 as String
            }

            // This is the only body whose result is returned. A new LazyLayoutMeasureScopeImpl
            // wraps the item content factory from obj1 and the subcompose scope in p1 on every
            // call, and the policy in obj2 receives it with a field of the constraints.
            5 -> return (obj2 as LazyLayoutMeasurePolicy).a(
                LazyLayoutMeasureScopeImpl(
                    obj1 as LazyLayoutItemContentFactory,
                    p1 as SubcomposeMeasureScope
                ),
                (p2 as Constraints).a_4
            )

            6 -> (obj1 as DefaultSingleRowTopAppBarOverride).a(
                obj2 as SingleRowTopAppBarOverrideScope,
                p1 as Composer,
                updateChangedFlags(1)
            )

            7 -> {
                // Emits a Box node and runs the content with the scaffold's padding inside it.
                val content = obj1 as ComposableLambdaImpl
                val padding = obj2 as `ScaffoldKt$ScaffoldLayout$contentPadding$1$1`
                val composer = p1 as Composer
                val changed = p2 as Int
                ScaffoldKt.a
                // The cast limits this body to a GapComposer. R's first argument is bit 0 of
                // changed, and its second is false only when the low two bits equal 2. Example:
                // changed = 6 gives R(0, false), and changed = 3 gives R(1, true).
                val gapComposer = composer as GapComposer
                if (gapComposer.R(changed and 1, (changed and 3) != 2)) {
                    // All node inputs (measure policy, composite key hash, local map and modifier)
                    // are gathered before d0, and then the S test chooses between l with the node
                    // factory and n0.
                    val measurePolicy = BoxKt.d(Alignment.Companion.a, false)
                    val compositeKeyHash = gapComposer.T.hashCode()
                    val localMap = gapComposer.m()
                    val modifier = ComposedModifierKt.d(composer, Modifier.Companion.a)
                    val factory = ComposeUiNode.Companion.b
                    gapComposer.d0()
                    if (gapComposer.S) {
                        gapComposer.l(factory)
                    } else {
                        gapComposer.n0()
                    }
                    // The content is invoked after these Updater calls and before r(true), which
                    // is what places it inside the Box.
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.d)
                    Updater.b(composer, compositeKeyHash, ComposeUiNode.Companion.f)
                    Updater.a(composer, ComposeUiNode.Companion.g)
                    Updater.b(composer, modifier, ComposeUiNode.Companion.c)
                    content.invoke(padding, composer, 6)
                    gapComposer.r(true)
                } else {
                    // When R returns false, no Box is emitted and only U is called.
                    gapComposer.U()
                }
            }

            else -> TextKt.a(
                obj1 as TextStyle,
                obj2 as Function2<Any?, Any?, Any?>,
                p1 as Composer,
                updateChangedFlags(1)
            )
        }
        return Unit
    }
}
