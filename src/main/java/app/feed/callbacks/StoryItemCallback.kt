/*
 * Adapts story item card callbacks to RxJava, so one object can filter through test or handle
 * items through accept. Even modes from 2 to 26 are predicate slots. The next odd mode is the
 * consumer slot for the same callback class: for example, 4 and 5 both expect a
 * CardStylePrimary16x9Action. Modes outside these fall to StoryItemRecipe16x9Callback.
 */
package app.feed.callbacks

import app.callbacks5.CardCarouselMediumAction
import app.callbacks5.CardStylePrimary16x9Action
import app.callbacks5.CardStylePrimary1x1Action
import app.callbacks5.CardStylePrimary3x2Action
import app.callbacks5.CardStylePrimary8x10Action
import app.callbacks5.CardStyleSecondary16x9Action
import app.callbacks5.CardStyleSecondary1x1Action
import app.callbacks5.StoryItemCardStyleSecondary3x2Callback
import app.callbacks5.StoryItemCardStyleSecondary8x10Callback
import app.callbacks5.StoryItemCardStyleTertiary16x9Callback
import app.callbacks5.StoryItemCardStyleTertiary1x1Callback
import app.callbacks5.StoryItemCardStyleTertiary3x2Callback
import app.callbacks5.StoryItemCardStyleTertiary8x10Callback
import app.callbacks5.StoryItemRecipe16x9Callback
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Wraps a typed callback as an Rx Consumer and Predicate; mode tells which callback type is wrapped.
class StoryItemCallback(val callback: Function1<Any, Any>, val mode: Int) : Consumer<Any>, Predicate<Any> {

    /**
     * The result is cast to Boolean, so a card action works here only if it was built with its own
     * mode 0. Its other mode returns Unit and the cast throws ClassCastException.
     */
    override fun test(param1: Any): Boolean {
        when (this.mode) {
            2 -> {
                // A callback of a different class than the mode names fails at this cast before
                // invoke runs.
                return (callback as CardCarouselMediumAction).invoke(param1) as Boolean
            }
            4 -> {
                return (callback as CardStylePrimary16x9Action).invoke(param1) as Boolean
            }
            6 -> {
                return (callback as CardStylePrimary1x1Action).invoke(param1) as Boolean
            }
            8 -> {
                return (callback as CardStylePrimary3x2Action).invoke(param1) as Boolean
            }
            10 -> {
                return (callback as CardStylePrimary8x10Action).invoke(param1) as Boolean
            }
            12 -> {
                return (callback as CardStyleSecondary16x9Action).invoke(param1) as Boolean
            }
            14 -> {
                return (callback as CardStyleSecondary1x1Action).invoke(param1) as Boolean
            }
            16 -> {
                return (callback as StoryItemCardStyleSecondary3x2Callback).invoke(param1) as Boolean
            }
            18 -> {
                return (callback as StoryItemCardStyleSecondary8x10Callback).invoke(param1) as Boolean
            }
            20 -> {
                return (callback as StoryItemCardStyleTertiary16x9Callback).invoke(param1) as Boolean
            }
            22 -> {
                return (callback as StoryItemCardStyleTertiary1x1Callback).invoke(param1) as Boolean
            }
            24 -> {
                return (callback as StoryItemCardStyleTertiary3x2Callback).invoke(param1) as Boolean
            }
            26 -> {
                return (callback as StoryItemCardStyleTertiary8x10Callback).invoke(param1) as Boolean
            }
            else -> {
                // Every mode not listed above, including 0, 1 and all odd values, reaches this
                // branch on test and must wrap a StoryItemRecipe16x9Callback.
                return (callback as StoryItemRecipe16x9Callback).invoke(param1) as Boolean
            }
        }
    }

    /**
     * Whatever the callback returns is dropped. A card action built with mode 0 would only compute
     * an unused Boolean here.
     */
    override fun accept(param1: Any) {
        when (this.mode) {
            // These two modes call the callback with no class check, so any Function1 works.
            0, 1 -> {
                callback.invoke(param1)
            }
            // In this and the odd branches below, the cast only checks the class tied to the mode.
            // The call is the same invoke, so a mismatch throws ClassCastException instead of
            // running.
            3 -> {
                (callback as CardCarouselMediumAction).invoke(param1)
            }
            5 -> {
                (callback as CardStylePrimary16x9Action).invoke(param1)
            }
            7 -> {
                (callback as CardStylePrimary1x1Action).invoke(param1)
            }
            9 -> {
                (callback as CardStylePrimary3x2Action).invoke(param1)
            }
            11 -> {
                (callback as CardStylePrimary8x10Action).invoke(param1)
            }
            13 -> {
                (callback as CardStyleSecondary16x9Action).invoke(param1)
            }
            15 -> {
                (callback as CardStyleSecondary1x1Action).invoke(param1)
            }
            17 -> {
                (callback as StoryItemCardStyleSecondary3x2Callback).invoke(param1)
            }
            19 -> {
                (callback as StoryItemCardStyleSecondary8x10Callback).invoke(param1)
            }
            21 -> {
                (callback as StoryItemCardStyleTertiary16x9Callback).invoke(param1)
            }
            23 -> {
                (callback as StoryItemCardStyleTertiary1x1Callback).invoke(param1)
            }
            25 -> {
                (callback as StoryItemCardStyleTertiary3x2Callback).invoke(param1)
            }
            // 27 is the last paired slot. Even modes, 28 and above, and negative values reach the
            // final branch, which expects a StoryItemRecipe16x9Callback.
            27 -> {
                (callback as StoryItemCardStyleTertiary8x10Callback).invoke(param1)
            }
            else -> {
                (callback as StoryItemRecipe16x9Callback).invoke(param1)
            }
        }
    }
}
