package app.callbacks7

import app.recipe.handlers.FollowStatusHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import splash.SplashCountdownHandler

/**
 * A single adapter implements RxJava interfaces. The value of kind picks the target's type, so
 * target must match kind or the cast throws.
 */
class ForwardingCallback(
    private val target: Any?,
    private val kind: Int
): Consumer<Any?>,
    Function<Any, Any?> {

    /**
     * Kind 1 goes to MealPlanFragmentCallback. Kinds 3–7, 10–12, 14, 15, 17 and 18 go to
     * MealPlanResultHandler in this package. Kind 8 goes to the class of the same name in
     * app.recipe.handlers.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            1 -> (target as MealPlanFragmentCallback).invoke(p0)
            3 -> (target as MealPlanResultHandler).invoke(p0)
            4 -> (target as MealPlanResultHandler).invoke(p0)
            5 -> (target as MealPlanResultHandler).invoke(p0)
            6 -> (target as MealPlanResultHandler).invoke(p0)
            7 -> (target as MealPlanResultHandler).invoke(p0)
            8 -> (target as app.recipe.handlers.MealPlanResultHandler).invoke(p0)
            10 -> (target as MealPlanResultHandler).invoke(p0)
            11 -> (target as MealPlanResultHandler).invoke(p0)
            12 -> (target as MealPlanResultHandler).invoke(p0)
            13 -> (target as FollowStatusHandler).invoke(p0)
            14 -> (target as MealPlanResultHandler).invoke(p0)
            15 -> (target as MealPlanResultHandler).invoke(p0)
            17 -> (target as MealPlanResultHandler).invoke(p0)
            18 -> (target as MealPlanResultHandler).invoke(p0)
            22 -> (target as SplashCountdownHandler).invoke(p0)
            23 -> (target as SplashCountdownHandler).invoke(p0)
        }
    }

    /**
     * apply ignores kind. The handler must return a Long or null, or the cast throws.
     */
    override fun apply(p0: Any): Any? =
        when (kind) {
            else -> (target as SplashCountdownHandler).invoke(p0) as Long?
        }
}
