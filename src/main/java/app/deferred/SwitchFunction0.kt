package app.deferred

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`
import app.callbacks6.TaggedRunnable
import app.rx.mappers.DatabaseBlock
import app.text.TextConcat
import com.applovin.impl.sdk.ad.d_2
import com.facebook.common.webp.WebpBitmapFactory
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.platform.PlatformDecoderOptions
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao_Impl
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.LoginVMSseListener1
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.onboarding.OnboardingVM
import com.dalnorix.icook.utils.SSEConnectionUtil
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonNamesMapKt
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * A single () -> Any? whose behaviour is chosen by kind. target and arg are cast to the types that
 * kind expects, so a mismatched pairing throws ClassCastException only when invoked.
 */
class SwitchFunction0(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : () -> Any? {

    // ── kind 19: opens the URL of a clicked link annotation ───────────────────
    constructor(scope: TextLinkScope, target: AnnotatedString.Range<*>, arg: UriHandler)
        : this(19, target, arg)

    // ── kind 0: runs the action if the owner is at least resumed ──────────────
    constructor(owner: LifecycleOwner, action: () -> Unit) : this(0, owner, action) {
        Lifecycle.State.DESTROYED
    }

    /**
     * Any kind without its own branch, including negatives and values above 22, falls to the else
     * branch and is cast as an OnboardingActivity call.
     */
    override fun invoke(): Any? = when (kind) {

        // ── kind 0 ────────────────────────────────────────────────────────────
        0 -> {
            val owner   = target as androidx.lifecycle.LifecycleOwner
            val state   = androidx.lifecycle.Lifecycle.State.RESUMED
            val action  = arg as () -> Unit
            // RESUMED is the highest state, so this holds only while the owner is resumed. In any
            // other state the action is dropped, not queued.
            if (owner.lifecycle.currentState.isAtLeast(state)) action.invoke()
            Unit
        }

        // ── kind 1 ────────────────────────────────────────────────────────────
        1 -> {
            val composer = target as androidx.compose.runtime.GapComposer
            val ref = arg as androidx.compose.runtime.MovableContentStateReference
            composer.D(ref.a, ref.g, ref.b, true)
            Unit
        }

        // ── kind 2 ────────────────────────────────────────────────────────────
        2 -> {
            val queue  = target as androidx.compose.runtime.NextFrameEndCallbackQueue
            val action = arg as app.compose.lambda.UnitAction
            // The action runs only when the counter reads 0. Otherwise this call does nothing.
            if (queue.a.get() == 0) action.invoke()
            Unit
        }

        // ── kind 3 ────────────────────────────────────────────────────────────
        3 -> {
            val set = target as androidx.collection.MutableScatterSet<Any>
            val comp = arg as androidx.compose.runtime.ControlledComposition
            androidx.compose.runtime.Recomposer.z
            // An empty set does nothing. comp must be a CompositionImpl or the first element
            // throws ClassCastException.
            set.forEach { element -> (comp as androidx.compose.runtime.CompositionImpl).z(element) }
            Unit
        }

        // ── kind 4 ────────────────────────────────────────────────────────────
        4 -> ImagePipelineExperiments.Builder.e(
                target as ImagePipelineExperiments.Builder,
                arg as WebpBitmapFactory.WebpErrorLogger)

        // ── kind 5 ────────────────────────────────────────────────────────────
        5 -> ImagePipelineExperiments.Builder.b(
                target as ImagePipelineExperiments.Builder,
                arg as ImagePipelineExperiments.ProducerFactoryMethod)

        // ── kind 6 ────────────────────────────────────────────────────────────
        6 -> ImagePipelineExperiments.Builder.G(
                target as ImagePipelineExperiments.Builder,
                arg as WebpBitmapFactory)

        // ── kind 7 ────────────────────────────────────────────────────────────
        7 -> ImagePipelineExperiments.Builder.t(
                target as ImagePipelineExperiments.Builder,
                arg as PlatformDecoderOptions)

        // ── kind 8 ────────────────────────────────────────────────────────────
        8 -> {
            val tracker  = target as WindowInfoTrackerImpl
            val listener = arg as d_2
            tracker.b.b(listener)
            Unit
        }

        // ── kind 9 ────────────────────────────────────────────────────────────
        // Builds a ComposeStackTrace for the slot location that holds `value`.
        9 -> {
            val impl = target as androidx.compose.runtime.tooling.CompositionErrorContextImpl
            val value = arg

            // find the first group whose slots hold `value` (directly or in a RememberObserverHolder)
            val slotTable = impl.a.c
            val reader = slotTable.j()
            // The reader is closed in finally, so a throwing cast or lookup does not leave it
            // open.
            val sr: androidx.compose.runtime.tooling.ObjectLocation? = try {
                var result: androidx.compose.runtime.tooling.ObjectLocation? = null
                var group = 0
                // Groups are scanned from 0 upward and the first match wins, so the lowest group
                // holding value is reported.
                outer@ while (group < slotTable.b) {
                    // A group-level slot is checked before the group's own slots and is reported
                    // with a null slot index.
                    if (reader.l(group)) {
                        val slot = reader.n(group)
                        // Matching is by identity (===). An equal but distinct object is not
                        // found. A RememberObserverHolder also matches when it wraps value.
                        if (slot === value || (slot as? androidx.compose.runtime.RememberObserverHolder)?.a() === value) {
                            result = androidx.compose.runtime.tooling.ObjectLocation(group, null)
                            break
                        }
                    }
                    val groupStart = androidx.compose.runtime.composer.gapbuffer.SlotTableKt.c(group, reader.b)
                    val nextGroup = group + 1
                    // reader.b holds five ints per group. A group's slot count is the next group's
                    // bound minus its own start, e.g. a start of 10 and a next bound of 13 gives
                    // slots 0..2. The last group uses reader.e as its bound.
                    val slotCount = (if (nextGroup < reader.c) reader.b[nextGroup * 5 + 4] else reader.e) - groupStart
                    for (slot in 0 until slotCount) {
                        val s = reader.h(group, slot)
                        if (s === value || (s as? androidx.compose.runtime.RememberObserverHolder)?.a() === value) {
                            result = androidx.compose.runtime.tooling.ObjectLocation(group, slot)
                            break@outer
                        }
                    }
                    group = nextGroup
                }
                result
            } finally { reader.c() }

            // When value is not found the trace is still built, with an empty group list.
            val groups = if (sr != null) {
                val rootGroup = sr.a
                val slot = sr.b
                val slots = slotTable.j()
                // A second reader is opened for the stack walk and is likewise closed in finally.
                val stack = try {
                    androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt.c(slots, rootGroup, slot)
                } finally { slots.c() }
                // impl.a.F() comes first, then the stack found for the matched location.
                impl.a.F() + stack
            } else emptyList()
            androidx.compose.runtime.tooling.ComposeStackTrace(groups, impl.a.C)
        }

        // ── kind 10 ───────────────────────────────────────────────────────────
        10 -> {
            val channel = target as kotlinx.coroutines.channels.Channel<androidx.compose.ui.graphics.Color>
            val color   = arg  as androidx.compose.ui.graphics.Color
            androidx.compose.animation.core.AnimateAsStateKt.a

            // trySend does not suspend. If the channel cannot take the color now, it is dropped
            // and the result is ignored.
            channel.trySend(color)
            Unit
        }

        11 -> Http2Connection.ReaderRunnable.e(
            target as Http2Connection,
            arg as Http2Stream
        )

        12 -> Http2Connection.ReaderRunnable.a(
            target as Http2Connection,
            arg as Ref.ObjectRef<*>
        )

        // ── kind 13 ───────────────────────────────────────────────────────────
        13 -> {
            (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                CompositionLocalConsumerModifierNodeKt.a(
                    arg as FocusableNode,
                    androidx.compose.ui.layout.PinnableContainerKt.a
                )
            Unit
        }

        // ── kind 14 ───────────────────────────────────────────────────────────
        14 -> {
            val controller = target as androidx.work.impl.constraints.controllers.BaseConstraintController
            val listener = arg as `BaseConstraintController$track$1$listener$1`
            val tracker = controller.a
            // Removal and the emptiness check run under tracker.c, so a concurrent add cannot slip
            // in between them.
            synchronized(tracker.c) {
                // tracker.d() runs only when this removal empties the set. Removing a listener
                // that is not present changes nothing.
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }

        // ── kind 15 ───────────────────────────────────────────────────────────
        15 -> {
            val mgr    = target as GuestSaveMgr
            val recipe = arg    as GuestSavedRecipe
            val dao    = mgr.dao() as GuestSavedRecipeDao_Impl
            androidx.room.util.DBUtil.c(
                dao.db,
                false,
                true,
                app.category.callbacks.ActionDispatcher(13, dao, recipe)
            )
            Unit
        }

        // ── kind 16 ───────────────────────────────────────────────────────────
        16 -> {
            val util = target as SSEConnectionUtil
            val t    = arg    as Exception

            val response = util.listener
            // With no listener set, the error is neither logged nor reported. Any listener other
            // than LoginVMSseListener1 throws ClassCastException.
            if (response != null) {
                // login listener: log the error and report a MagicLinkSseError
                val listener = response as LoginVMSseListener1
                timber.log.Timber.j("SSE Event onError: $t, response: null")

                // A missing exception message is sent as the text "null".
                listener.outer.loginEvent.j(
                    LoginVM.LoginResponse.MagicLinkSseError(t.message.toString())
                )
            }
            Unit
        }

        // ── kind 17 ───────────────────────────────────────────────────────────
        17 -> {
            val manager = target as WorkManagerImpl
            val id = arg as UUID
            val body = TaggedRunnable(23, manager, id)
            manager.c.p(okhttp3.internal.ws.a_2(body, 17))
            Schedulers.b(manager.b, manager.c, manager.e)
            Unit
        }

        // ── kind 18 ───────────────────────────────────────────────────────────
        18 -> (target as DatabaseBlock).invoke(arg as WorkDatabase)

        // ── kind 19 ───────────────────────────────────────────────────────────
        19 -> {
            val range = target as AnnotatedString.Range<*>
            val uriHandler = arg as UriHandler
            // range.item must be a LinkAnnotation. Only the Url variant does anything, and other
            // link types are ignored.
            val annotation = range.item as LinkAnnotation
            if (annotation is LinkAnnotation.Url) {
                try {
                    val url = annotation.url
                    // A UriHandler other than AndroidUriHandler throws ClassCastException, which
                    // the catch below does not cover.
                    val handler = uriHandler as AndroidUriHandler
                    try {
                        handler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No activity for the URL becomes an IllegalArgumentException, which the
                        // outer catch swallows. An unopenable link is a silent no-op.
                        throw IllegalArgumentException(TextConcat.concat('.', "Can't open ", url), e)
                    }
                } catch (e: IllegalArgumentException) {
                    // a link that can't be opened is ignored
                }
            }
            Unit
        }

        // ── kind 21 ───────────────────────────────────────────────────────────
        21 -> ObjectSerializer.a(target as String, arg as ObjectSerializer<*>)

        // ── kind 20 ───────────────────────────────────────────────────────────
        20 -> EnumSerializer.a(target as EnumSerializer<*>, arg as String)

        // ── kind 22 ───────────────────────────────────────────────────────────
        22 -> JsonNamesMapKt.a(target as SerialDescriptor, arg as Json)

        // ── default ───────────────────────────────────────────────────────────
        // Shows the collection of a ShowSavedCollection event.
        else -> {
            val act = target as OnboardingActivity
            val event = arg as OnboardingVM.OnboardingEvent
            // Any other OnboardingEvent throws ClassCastException here.
            val collection = (event as OnboardingVM.OnboardingEvent.ShowSavedCollection).collection
            act.showSavedCollection(collection)
            Unit
        }
    }
}
