package app.notification

import app.callbacks8.MultiCaseCallback
import app.callbacks9.MultiplexedCallback
import app.dish2.DishFeedPredicate
import app.feed.OnboardingCollectionsHandler
import app.feed.OnboardingViewModelHandler
import app.listeners.MultiActionHandler
import app.saver.SaverValueMapper
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dalnorix.icook.onboarding.OnboardingMgr
import com.smaato.sdk.banner.ad.BannerAdLoaderPlugin
import com.smaato.sdk.core.ad.AdFormat
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Adapts [target] to several listener interfaces; [kind] selects how the
 * target is cast and invoked.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : Consumer<Any>,
    OnFailureListener,
    Continuation<Any, Any?>,
    Predicate<Any>,
    Function<Any, Any?>,
    OnCompleteListener<Any>,
    com.smaato.sdk.core.util.fi.Predicate<Any> {

    /**
     * Kinds 0 and 1 both go to NotificationSettingsCallback, whose own kind decides success or
     * error handling. Unlisted kinds fall to SaverValueMapper, so a mismatched target throws
     * ClassCastException.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> (target as NotificationSettingsCallback)(t)
            1 -> (target as NotificationSettingsCallback)(t)
            4 -> (target as MultiplexedCallback).invoke(t)
            6 -> (target as DishFeedPredicate).invoke(t)
            11 -> (target as MultiplexedCallback).invoke(t)
            12 -> (target as SaverValueMapper).invoke(t)
            14 -> (target as MultiCaseCallback).invoke(t)
            15 -> (target as MultiActionHandler).invoke(t)
            16 -> (target as MultiCaseCallback).invoke(t)
            17 -> (target as OnboardingViewModelHandler).invoke(t)
            18 -> (target as OnboardingCollectionsHandler).invoke(t)
            19 -> (target as OnboardingCollectionsHandler).invoke(t)
            20 -> (target as OnboardingViewModelHandler).invoke(t)
            else -> (target as SaverValueMapper).invoke(t)
        }
    }

    /**
     * Ignores kind and always wraps the exception with Resource.a for the handler.
     */
    override fun onFailure(exception: Exception) {
        (target as EmailProviderResponseHandler).d(Resource.a(exception))
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            // Releases one waiter on the latch whatever the task's outcome, and the continuation's
            // result is null.
            3 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            8 -> return (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                // Other kinds run the Runnable and return an already-completed task with a null
                // result, so chained work continues at once.
                return Tasks.forResult(null)
            }
        }
    }

    override fun test(obj: Any): Boolean {
        when (kind) {
            5 -> return (target as DishFeedPredicate).invoke(obj) as Boolean
            22 -> return BannerAdLoaderPlugin.a(target as BannerAdLoaderPlugin, obj as AdFormat)
            else -> return VastEventTracker.c(target as VastEventTracker, obj as Tracking)
        }
    }

    /**
     * The mapper's own kind decides the result, and the String cast throws unless it returns a
     * String, as SaverValueMapper kind 13 does.
     */
    override fun apply(t: Any): Any? {
        return (target as SaverValueMapper).invoke(t) as String
    }

    /**
     * Emits on every completion, whether the task succeeded, failed or was cancelled, without
     * reading its result.
     */
    override fun onComplete(it: Task<Any>) {
       (target as OnboardingMgr).relay.accept(Unit)
    }
}
