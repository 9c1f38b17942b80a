/*
 * Wraps one target object so it can act as an RxJava Consumer, a Play services task Continuation
 * or a task completion listener. The integer kind chooses which cast and call each entry point
 * makes. Because every branch casts target, the kind and the target must be paired correctly when
 * the adapter is built.
 */
package app.notification

import app.callbacks8.MultiCaseCallback
import app.feed.OnboardingCollectionsHandler
import app.feed.OnboardingViewModelHandler
import app.listeners.MultiActionHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dalnorix.icook.onboarding.OnboardingMgr
import io.reactivex.functions.Consumer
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
    Continuation<Any, Any?>,
    OnCompleteListener<Any> {

    /**
     * Kinds 0 and 1 both go to NotificationSettingsCallback, whose own kind decides success or
     * error handling. A mismatched target throws ClassCastException.
     */
    override fun accept(t: Any) {
        // A kind that has no branch here, such as 2 or 21, falls through, and accept does nothing
        // for it.
        when (kind) {
            0 -> (target as NotificationSettingsCallback)(t)
            1 -> (target as NotificationSettingsCallback)(t)
            14 -> (target as MultiCaseCallback).invoke(t)
            15 -> (target as MultiActionHandler).invoke(t)
            16 -> (target as MultiCaseCallback).invoke(t)
            17 -> (target as OnboardingViewModelHandler).invoke(t)
            18 -> (target as OnboardingCollectionsHandler).invoke(t)
            19 -> (target as OnboardingCollectionsHandler).invoke(t)
            20 -> (target as OnboardingViewModelHandler).invoke(t)
        }
    }

    /**
     * Exceptions thrown by the target, for example from Callable.call in kind 8, are not caught
     * here.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            3 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            // The Callable's result becomes the next Task in the chain. A result that is not a
            // Task throws ClassCastException.
            8 -> return (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                // Every kind other than 3 and 8 is run as a Runnable and yields an already
                // completed Task with a null result.
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Ignores both kind and the finished task's outcome, so every completion pushes Unit into the
     * manager's relay.
     */
    override fun onComplete(it: Task<Any>) {
       (target as OnboardingMgr).relay.accept(Unit)
    }
}
