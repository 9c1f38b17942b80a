package app.account.ui

import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.VideoFrameProcessor
import androidx.media3.effect.GlShaderProgram
import androidx.media3.extractor.text.CuesWithTiming
import app.bindings.ContactInfoHandler
import app.bindings.ForgotPasswordHandler
import app.eventhandler.UiEventHandler
import app.hybrid.HybridActionHandler
import com.fernandocejas.arrow.optional.Optional
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import me.gujun.android.taggroup.TagGroup

// Adapts the wrapped target to several listener interfaces; the call is picked by [kind].
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : TagGroup.OnTagClickListener, ComponentFactory<Any>, Consumer<Any>, Function<Any, Any>, androidx.media3.common.util.Consumer<Any>, GlShaderProgram.ErrorListener {
    /**
     * Forwards to the target for every kind; [kind] is not consulted.
     */
    override fun onError(p0: VideoFrameProcessingException) = (target as VideoFrameProcessor.Listener).onError(p0)
    override fun accept(t: Any) {
        // Serves both the Rx and the media3 Consumer. Any kind not listed goes to the
        // ResultHandler in the else branch.
        when (kind) {
            0 -> (target as ActionHandler).invoke(t)
            1 -> (target as RecipeGridHandler).invoke(t)
            2 -> (target as RecipeGridHandler).invoke(t)
            3, 4 -> (target as HybridActionHandler).invoke(t)
            5 -> (target as ResultHandler).invoke(t)
            6 -> (target as UiEventHandler).invoke(t)
            7 -> (target as ResultHandler).invoke(t)
            11 -> (target as ImmutableList.Builder<CuesWithTiming>).add(t as CuesWithTiming)
            12 -> {
                val itm = target as FirebaseInAppMessaging
                val tim = t as TriggeredInAppMessage
                val display = itm.d
                // When display is null, nothing is shown and no callbacks are built for this
                // message.
                if (display != null) {
                    val im = tim.a
                    // A new callbacks object is built for each message. The first seven arguments
                    // come from itm.a, and the last two come from this trigger.
                    val callbacks = itm.a.let {
                        DisplayCallbacksImpl(
                            it.a,
                            it.b,
                            it.c,
                            it.d,
                            it.e,
                            it.f,
                            it.g,
                            im,
                            tim.b
                        )
                    }
                    display.displayMessage(im, callbacks)
                }
            }

            14 -> (target as UiEventHandler).invoke(t)
            16, 17, 18 -> (target as ContactInfoHandler).invoke(t)
            19 -> (target as ResultHandler).invoke(t)
            21 -> (target as ContactInfoHandler).invoke(t)
            23 -> (target as ForgotPasswordHandler).invoke(t)
            24, 25 -> (target as ForgotPasswordHandler).invoke(t)
            27 -> (target as ForgotPasswordHandler).invoke(t)
            else -> (target as ResultHandler).invoke(t)
        }
    }
    /**
     * The cast fixes the type the Rx stage receives, so a handler returning another type throws
     * ClassCastException here rather than downstream. A null result also throws.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            15 -> return (target as ContactInfoHandler).invoke(t) as Optional<*>
            20 -> return (target as ContactInfoHandler).invoke(t) as Optional<*>
            22 -> return (target as ResultHandler).invoke(t) as Boolean
            26 -> return (target as ForgotPasswordHandler).invoke(t) as SingleSource<*>
            else -> return (target as ForgotPasswordHandler).invoke(t) as Optional<*>
        }
    }
    /**
     * Firebase component factory; the target must be the FirebaseInAppMessagingRegistrar, whatever
     * [kind] is.
     */
    override fun create(p0: ComponentContainer): Any {
        return FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, p0)
    }
}
