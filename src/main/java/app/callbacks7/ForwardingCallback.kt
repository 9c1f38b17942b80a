package app.callbacks7

import android.os.Bundle
import android.text.TextUtils
import app.animation.MultiCaseFunction
import app.category.callbacks.ActionDispatcher
import app.collections.SubscribeCallback
import app.recipe.handlers.FollowStatusHandler
import app.work.dispatch.DeleteCourseHandler
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.data.model.IntentRequiredException
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import splash.SplashCountdownHandler
import pelvarix.AdIdRepository

/**
 * A single adapter implements RxJava and Play services listener interfaces. The value of kind
 * picks the target's type, so target must match kind or the cast throws.
 */
class ForwardingCallback(
    private val target: Any?,
    private val kind: Int
): Predicate<Any>,
    Consumer<Any?>,
    Function<Any, Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    StaticLayoutBuilderConfigurer {

    /**
     * Kinds 3–7, 10–12, 14, 15, 17 and 18 go to MealPlanResultHandler in this package. Kind 8 goes
     * to the class of the same name in app.recipe.handlers. Any kind not listed falls through to
     * SubscribeCallback.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            1 -> (target as MealPlanFragmentCallback).invoke(p0)
            2 -> (target as MultiCaseFunction).invoke(p0)
            3 -> (target as MealPlanResultHandler).invoke(p0)
            4 -> (target as MealPlanResultHandler).invoke(p0)
            5 -> (target as MealPlanResultHandler).invoke(p0)
            6 -> (target as MealPlanResultHandler).invoke(p0)
            7 -> (target as MealPlanResultHandler).invoke(p0)
            8 -> (target as app.recipe.handlers.MealPlanResultHandler).invoke(p0)
            9 -> (target as DeleteCourseHandler).invoke(p0)
            10 -> (target as MealPlanResultHandler).invoke(p0)
            11 -> (target as MealPlanResultHandler).invoke(p0)
            12 -> (target as MealPlanResultHandler).invoke(p0)
            13 -> (target as FollowStatusHandler).invoke(p0)
            14 -> (target as MealPlanResultHandler).invoke(p0)
            15 -> (target as MealPlanResultHandler).invoke(p0)
            16 -> (target as ActionDispatcher).invoke(p0)
            17 -> (target as MealPlanResultHandler).invoke(p0)
            18 -> (target as MealPlanResultHandler).invoke(p0)
            19 -> (target as MultiCaseFunction).invoke(p0)
            22 -> (target as SplashCountdownHandler).invoke(p0)
            23 -> (target as SplashCountdownHandler).invoke(p0)
            28 -> (target as SubscribeCallback).invoke(p0)
            else -> (target as SubscribeCallback).invoke(p0)
        }
    }

    /**
     * apply ignores kind. The handler must return a Long or null, or the cast throws.
     */
    override fun apply(p0: Any): Any? =
        when (kind) {
            else -> (target as SplashCountdownHandler).invoke(p0) as Long?
        }

    /**
     * Both branches do the same thing. The handler must return a non-null Boolean, or test throws.
     */
    override fun test(p0: Any): Boolean =
        when (kind) {
            0 -> (target as MultiCaseFunction).invoke(p0) as Boolean
            else -> (target as MultiCaseFunction).invoke(p0) as Boolean
        }

    /**
     * Before it reaches the activity, the failure is wrapped in a FirebaseUiException with code 2.
     */
    override fun onFailure(p0: Exception) {
        when (kind) {
            else -> {
                val this0 = target as KickoffActivity
                KickoffActivity.g
                    .apply {
                        this0
                            .apply { q(0, IdpResponse.e(FirebaseUiException(2, p0))) }
                    }
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        when (kind) {
            // Kind 24 passes the success value to AdIdRepository's callback.
            24 -> AdIdRepository.UpdateAppScopeAndSetIdRunnable.invokeCallback(
                target as AdIdRepository.UpdateAppScopeAndSetIdRunnable.Callback<*>,
                p0
            )
            else -> {
                // For any other kind, target is a nullable Bundle and the Void result is ignored.
                // When the Bundle is non-null, nothing more is done.
                val this0 = target as Bundle?
                val v = p0 as Void?
                this0
                    .let {
                        if (it != null) {
                            KickoffActivity.g
                        }
                        else KickoffActivity.g
                            .apply {
                                // When h is not empty, the result is an IntentRequiredException
                                // with code 106 that opens EmailLinkCatcherActivity. Otherwise g()
                                // runs.
                                if (!TextUtils.isEmpty((b as FlowParameters).h)) {
                                    d(
                                        Resource.a(
                                            IntentRequiredException(
                                                106,
                                                HelperActivityBase.p(
                                                    f,
                                                    EmailLinkCatcherActivity::class.java,
                                                    b as FlowParameters
                                                )
                                            )
                                        )
                                    )
                                }
                                else { g() }
                            }
                    }
            }
        }
    }

}
