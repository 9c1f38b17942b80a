/*
 * Wraps one target object as an RxJava Function, Consumer, Action and Predicate, so one adapter
 * class can serve several operators. Each callback casts target to the type that its kind implies
 * and then invokes it. apply and accept branch on kind, while test and run ignore kind and each
 * always uses one fixed target type.
 */
package app.callbacks

import app.listeners.EditorRecipeDetailResponseHandler
import app.listeners.EditorResultHandler
import app.listeners.RecipeResultCallback
import app.listeners.RecipeSaveFunction
import app.listeners.SwitchLambda
import app.listeners.UnitAdviseFunction
import app.rx.mappers.WorkSpecUpdateLambda
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a wrapped target to several listener interfaces; [kind] selects the target's type.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) :
    Function<Any, Any>,
    Consumer<Any>,
    Action,
    Predicate<Any> {

    override fun apply(p1: Any): Any = when (kind) {
        // Only kind 12 returns the target's result, cast to SingleSource; every other kind runs
        // the handler and returns Unit.
        12 -> (target as SwitchLambda)(p1) as SingleSource<*>
        else -> (target as EditorResultHandler)(p1) as Unit
    }

    override fun accept(p0: Any) {
        // Each kind must match the target's type, or the first call throws ClassCastException.
        when (kind) {
            // Kinds missing from every branch, such as 7 or 12, match nothing, so the value is
            // dropped without calling target.
            3, 4, 5, 6, 8, 9 -> (target as RecipeResultCallback)(p0)
            15, 26 -> (target as RecipeSaveFunction)(p0)
            21, 22 -> (target as UnitAdviseFunction)(p0)
            16, 18, 19, 23, 24, 27, 28 -> (target as EditorResultHandler)(p0)
            10 -> {
                (target as EditorRecipeDetailResponseHandler)(p0)
            }
            // The TaggedFunction result is discarded, so only its side effects, such as logging,
            // have any effect.
            11 -> {
                (target as TaggedFunction)(p0)
            }
        }
    }

    override fun test(p1: Any) = (target as WorkSpecUpdateLambda)(p1) as Boolean

    override fun run() {
        (target as EditorRecipeDetailVM).apply {
            uiResponses.postValue(
                EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyUnitSuggestionChanged
            )
        }
    }
}
