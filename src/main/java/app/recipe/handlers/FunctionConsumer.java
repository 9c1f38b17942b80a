/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so the function can be passed to
 * subscribe as a success or error callback. accept hands the emitted value to the function
 * unchanged, and the function's return value is discarded. The kind picked at construction only
 * decides which concrete function type the stored object is cast to, so a mismatched pair throws
 * ClassCastException. Kinds 0 to 3 also touch the recipe detail relay before the call.
 */
package app.recipe.handlers;

import app.callbacks.TaggedFunction;
import app.listeners.MultiActionHandler;
import app.listeners.SwitchLambda;

import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.recipe.RecipeDetailActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Consumer is used raw, so accept receives Object and performs no type check of its own.
 */
public final class FunctionConsumer implements Consumer {
    public final int kind;

    /**
     * The kind must match the runtime class of function: 0 and 22 need SwitchLambda, 1, 5 and 18
     * need TaggedFunction, 2 and 3 need RecipeDetailCallback, 15 needs MultiActionHandler, and
     * every other value needs ConsumerCallback.
     */
    public FunctionConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    public final Function1 function;

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0: {
                SwitchLambda switchLambda = (SwitchLambda) function1;
                // The relay is read only so that RecipeDetailActivity is initialised first.
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                switchLambda.invoke(obj);
                return;
            }
            case 1: {
                TaggedFunction taggedFunction = (TaggedFunction) function1;
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                taggedFunction.invoke(obj);
                return;
            }
            case 2: {
                // Kinds 2 and 3 share the same cast and call; they differ only in the number the
                // caller passed.
                RecipeDetailCallback callback = (RecipeDetailCallback) function1;
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                callback.invoke(obj);
                return;
            }
            case 3: {
                RecipeDetailCallback callback = (RecipeDetailCallback) function1;
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                callback.invoke(obj);
                return;
            }
            case 4:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 5:
                ((TaggedFunction) function1).invoke(obj);
                return;
            case 6:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 7:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 8:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 9:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 10:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 11:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 12:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 13:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 14:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 15:
                ((MultiActionHandler) function1).invoke(obj);
                return;
            case 16:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 17:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 18:
                ((TaggedFunction) function1).invoke(obj);
                return;
            case 19:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 20:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 21:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 22:
                ((SwitchLambda) function1).invoke(obj);
                return;
            case 23:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 24:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 25:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 26:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 27:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            case 28:
                ((ConsumerCallback) function1).invoke(obj);
                return;
            // Kind 29, any higher value and any negative value all end here.
            default:
                ((ConsumerCallback) function1).invoke(obj);
                return;
        }
    }
}
