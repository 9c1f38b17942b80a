/*
 * Lets one class serve as an RxJava Consumer or Predicate for many unrelated handler objects, with
 * the integer kind choosing both the type the target is cast to and the call made. accept hands
 * each emitted value on and ignores the result; test hands it on and reads the result as a
 * Boolean. The kinds each method lists do not overlap, and any unlisted kind falls to that
 * method's else branch.
 */
package app.callbacks5

import app.eventhandler.UiEventHandler
import app.listeners.SwitchLambda
import app.search.callbacks.SearchAuthorActivityHandler
import app.search.callbacks.SearchAuthorFragmentHandler
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.search.KeywordRecipeFragment
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Forwards Rx events to the wrapped target, chosen by kind
class CallbackAdapter(val target: Any, val kind: Int) : Consumer<Any>, Predicate<Any> {
    /**
     * Casts target to the type fixed by kind and calls it with the emitted value, dropping
     * whatever it returns. If the target's type does not match kind, the cast throws
     * ClassCastException on the first event.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                (target as StoryItemRecipe16x9Callback).invoke(t)
            }
            2 -> {
                (target as StoryItemRecipe1x1Callback).invoke(t)
            }
            3 -> {
                (target as StoryItemRecipe1x1Callback).invoke(t)
            }
            5 -> {
                (target as StoryItemRecipe3x2Callback).invoke(t)
            }
            6 -> {
                (target as StoryItemRecipe3x2Callback).invoke(t)
            }
            8 -> {
                (target as StoryItemRecipe4x3Callback).invoke(t)
            }
            9 -> {
                (target as StoryItemRecipe4x3Callback).invoke(t)
            }
            11 -> {
                (target as StoryItemRecipe4x5Callback).invoke(t)
            }
            12 -> {
                (target as StoryItemRecipe4x5Callback).invoke(t)
            }
            14,  15 -> {
                (target as StoryRecipeHandler).invoke(t)
            }
            16, 18, 19->{
                (target as RecipeWithVideoAction).invoke(t)
            }
            21 -> {
                (target as UiEventHandler).invoke(t)
            }
            22 -> {
                (target as SwitchLambda).invoke(t)
            }
            // Kind 23 ignores the emitted value and only asks the fragment's view model to reload
            // its stored keywords.
            23 -> {
                (target as KeywordRecipeFragment).searchRecipeVM.fetchStoredRecipeKeywords()
            }
            24,26 -> {
                (target as SearchAuthorActivityHandler).invoke(t)
            }
            27 ->{
                (target as RxEventHandler).invoke(t)
            }
            // Kind 28 and every unlisted kind, such as 1, 20, 25 or a negative number, end at
            // SearchAuthorFragmentHandler.
            28 ->{
                (target as SearchAuthorFragmentHandler).invoke(t)
            }
            else -> {
                (target as SearchAuthorFragmentHandler).invoke(t)

            }
        }
    }

    /**
     * The handler's result is cast to Boolean, so the target must return true or false for each
     * value, not Unit. Every kind not listed here, such as 0 or 20, falls to RxEventHandler.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            1 -> {
                (target as StoryItemRecipe1x1Callback).invoke(t) as Boolean
            }
            4 -> {
                (target as StoryItemRecipe3x2Callback).invoke(t) as Boolean
            }
            7 -> {
                (target as StoryItemRecipe4x3Callback).invoke(t) as Boolean
            }
            10 -> {
                (target as StoryItemRecipe4x5Callback).invoke(t) as Boolean
            }
            13 -> {
                (target as StoryRecipeHandler).invoke(t) as Boolean
            }
            17 ->{
                (target as RecipeWithVideoAction).invoke(t) as Boolean
            }
            else -> {
                (target as RxEventHandler).invoke(t) as Boolean
            }

        }
    }

}
