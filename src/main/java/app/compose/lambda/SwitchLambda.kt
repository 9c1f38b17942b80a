/*
 * Runs one of fifteen bodies picked by kind against the single captured payload, which each body
 * casts to its own type. Some bodies do Compose bookkeeping: they dispatch remembered values,
 * record invalidations on a Recomposer under its lock, or queue changed-state sets for a
 * SnapshotStateObserver with compare-and-set instead of a lock. Others run or skip composable
 * content depending on R. The rest are app glue that stores login and subscription results on a
 * view model or puts two form fields into a dish editor's cache. Kinds 4 and 10 return their
 * call's result, and every other body returns Unit.
 */
package app.compose.lambda

import android.content.Intent
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.snapshots.b_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation3.scene.`ComposableSingletons$SceneSetupNavEntryDecoratorKt`
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SinglePaneScene
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.toPlainTextRequestBody
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

// Several two-argument lambdas merged into one class; [kind] selects the body that runs.
class SwitchLambda(val payload: Any?, val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * The marker is dropped, and only payload and kind are kept.
     */
    constructor(marker: Int, kind: Int, payload: Any?) : this(payload, kind)
    /**
     * Builds kind 1 whatever the content is; only payload is stored.
     */
    constructor(content: MovableContent<*>, payload: Any?) : this(payload, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 13 are matched exactly, and any other value runs the Row body at the end.
        when (kind) {
            0 -> {
                // These are three separate checks, so a value that is several of these types gets
                // every matching call, in this order. p1 is not read.
                val manager = payload as RememberManager
                if (p2 is ComposeNodeLifecycleCallback) {
                    manager.b(p2)
                }
                if (p2 is RememberObserverHolder) {
                    manager.g(p2)
                }
                if (p2 is RecomposeScopeImpl) {
                    p2.d()
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // R gets bit 0 of changed and a flag that is false only when the low two bits are
                // 2. When R is true, the singleton content runs with the payload and 0; otherwise
                // only U is called.
                if (gapComposer.R(changed and 1, (changed and 3) != 2)) {
                    `ComposableSingletons$SceneSetupNavEntryDecoratorKt`.a.invoke(payload, composer, 0)
                } else {
                    gapComposer.U()
                }
            }
            2 -> {
                val recomposer = payload as Recomposer
                val changed = p1 as Set<Any?>
                // The state is read and invalidations are recorded while holding recomposer.c, and
                // the continuation returned by C is resumed only after the lock is released. When
                // the state is below Idle, nothing is recorded, C is not called and nothing is
                // resumed.
                val continuation = synchronized(recomposer.c) {
                    if ((recomposer.u.value as Recomposer.State) >= Recomposer.State.Idle) {
                        val invalidations = recomposer.h
                        // A ScatterSetWrapper is walked through its backing arrays, and any other
                        // set uses the plain loop below. Both paths apply the same filter: a
                        // StateObjectImpl is added only when e(1) is true, and any other element
                        // is always added.
                        if (changed is ScatterSetWrapper<*>) {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The loop visits metadata words 0 through size - 2. Example: with 3
                            // words, lastIndex is 1, so words 0 and 1 are read. With a single
                            // word, lastIndex is -1 and the scan is skipped.
                            val lastIndex = metadata.size - 2
                            // Each metadata word covers eight slots; a byte below 0x80 marks a full slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A word that fails this mask test is passed over without
                                    // looking at its bytes.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 while i is below lastIndex, because i -
                                        // lastIndex is negative and its inverse has a clear top
                                        // bit. At i == lastIndex the inverse is -1, the shift
                                        // gives 1 and count is 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Byte j of word i maps to element i * 8 + j; for
                                                // example, word 2, byte 3 is element 19. After each
                                                // byte the slot is shifted right by 8, so the next
                                                // byte is tested in the low bits.
                                                val element = elements[(i shl 3) + j]
                                                if (element !is StateObjectImpl || element.e(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the word at lastIndex yields a count below 8, so
                                        // the walk ends after that word.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is StateObjectImpl && !element.e(1)) {
                                    continue
                                }
                                invalidations.d(element)
                            }
                        }
                        recomposer.C()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
            }
            // The function's own result is discarded and Unit is returned; p2 is not read.
            3 -> (payload as Function1<Any?, Any?>).invoke(p1)
            // Returns whatever the delegate returns for the intent, p1 and p2.
            4 -> return BaseDeepLinkDelegate.d(payload as Intent, p1 as String, p2)
            5 -> {
                val viewModel = payload as RemoveAccountVM
                val subscriptionResult = p1 as SubscriptionResult
                val loginResult = p2 as LoginResult
                // Both fields are overwritten on every call. A null argument fails its cast above
                // before either field is set.
                viewModel.subscriptionResult = subscriptionResult
                viewModel.loginResult = loginResult
            }
            6 -> {
                val observer = payload as SnapshotStateObserver
                val changed = p1 as Set<Any?>
                // Each batch is merged into pending. An empty slot takes the set itself, a single
                // set becomes a two-element list, and a list is copied with the new set appended.
                // Example: sets A, B and C arriving in turn leave A, then [A, B], then [A, B, C].
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    val updated: Collection<Any?> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> (old as Collection<Any?>) + listOf(changed)
                        else -> {
                            // Any other stored value ends the call with an error raised through
                            // ComposerKt.b.
                            ComposerKt.b("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                    }
                    // After a successful swap, observer.a is invoked with b_2(observer) only when
                    // d() is true. If the swap fails because pending no longer holds old, the
                    // outer loop starts over and rebuilds updated from the new value.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            if (observer.d()) {
                                observer.a.invoke(b_2(observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            7 -> (payload as InfiniteTransition).a(p1 as Composer, updateChangedFlags(1))
            8 -> BoxKt.a(payload as Modifier, p1 as Composer, updateChangedFlags(1))
            9 -> {
                // Uses the same R test as kind 1. When R is true, a is called on scene.b with the
                // composer and 0; otherwise only U is called.
                val scene = payload as SinglePaneScene<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.R(changed and 1, (changed and 3) != 2)) {
                    scene.b.a(composer, 0)
                } else {
                    gapComposer.U()
                }
            }
            // Returns the result of SafeCollector_commonKt.a for the collector, the Int in p1 and
            // the context element in p2.
            10 -> return SafeCollector_commonKt.a(payload as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
            11 -> {
                // Uses the same R test as kind 1. When it holds, the scene's content runs with
                // changed set to 0; otherwise only U is called.
                val scene = payload as Scene<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.R(changed and 1, (changed and 3) != 2)) {
                    scene.content.invoke(composer, 0)
                } else {
                    gapComposer.U()
                }
            }
            12 -> (payload as TextLinkScope).a(p1 as Composer, updateChangedFlags(1))
            13 -> {
                val viewModel = payload as DishEditorVM
                val blurhash = p1 as String
                val coverSize = p2 as String
                // Both strings become plain-text request bodies, stored in the view model's cache
                // under the "dish[cover_size]" and "dish[blurhash]" keys. The cover size is
                // converted first.
                val coverSizeBody = coverSize.toPlainTextRequestBody()
                val cache = viewModel.cache
                cache["dish[cover_size]"] = coverSizeBody
                cache["dish[blurhash]"] = blurhash.toPlainTextRequestBody()
            }
            else -> {
                // Emits a Row node and runs the scope's content inside it.
                val scope = payload as SingleRowTopAppBarOverrideScope
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // Uses the same R test as the other composable bodies. The Row measure policy is
                // built from Arrangement.b and Alignment.Companion.k, and the content is read from
                // the scope's f field before d0 runs.
                if (gapComposer.R(changed and 1, (changed and 3) != 2)) {
                    val arrangement = Arrangement.b
                    val alignment = Alignment.Companion.k
                    val content = scope.f
                    val measurePolicy = RowKt.a(arrangement, alignment, composer, 54)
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
                    // The content runs with RowScopeInstance.a after these Updater calls and
                    // before r(true), which places it inside this Row. When R returns false, only
                    // U is called and no Row is emitted.
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.d)
                    Updater.b(composer, compositeKeyHash, ComposeUiNode.Companion.f)
                    Updater.a(composer, ComposeUiNode.Companion.g)
                    Updater.b(composer, modifier, ComposeUiNode.Companion.c)
                    content.invoke(RowScopeInstance.a, composer, 6)
                    gapComposer.r(true)
                } else {
                    gapComposer.U()
                }
            }
        }
        // Reached by every kind except 4 and 10, which return their call's result, and kind 6,
        // which returns Unit inside its loop.
        return Unit
    }
}
