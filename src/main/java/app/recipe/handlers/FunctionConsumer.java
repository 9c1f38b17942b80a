package app.recipe.handlers;


import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.recipe.RecipeDetailActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx Consumer that hands each emitted item to a wrapped function. Kinds 0 to 3 first read the
 * recipe page's relay.
 */
public final class FunctionConsumer implements Consumer {
    public final int kind;

    public FunctionConsumer(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    public final Function1 function;

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0: {
                // The relay is read only so that RecipeDetailActivity is initialised first.
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                function1.invoke(obj);
                return;
            }
            case 1: {
                // Kinds 0 to 3 all read the relay before invoking, keeping the same ordering as
                // kind 0.
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                function1.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = function1;
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = function1;
                PublishRelay relay = RecipeDetailActivity.eventRelay;
                callback.invoke(obj);
                return;
            }
            // From kind 4 on, the function is called directly and RecipeDetailActivity is not
            // touched.
            case 4:
                function1.invoke(obj);
                return;
            case 5:
                function1.invoke(obj);
                return;
            case 6:
                function1.invoke(obj);
                return;
            case 7:
                function1.invoke(obj);
                return;
            case 8:
                function1.invoke(obj);
                return;
            case 9:
                function1.invoke(obj);
                return;
            case 10:
                function1.invoke(obj);
                return;
            case 11:
                function1.invoke(obj);
                return;
            case 12:
                function1.invoke(obj);
                return;
            case 13:
                function1.invoke(obj);
                return;
            case 14:
                function1.invoke(obj);
                return;
            case 15:
                function1.invoke(obj);
                return;
            case 16:
                function1.invoke(obj);
                return;
            case 17:
                function1.invoke(obj);
                return;
            case 18:
                function1.invoke(obj);
                return;
            case 19:
                function1.invoke(obj);
                return;
            case 20:
                function1.invoke(obj);
                return;
            case 21:
                function1.invoke(obj);
                return;
            case 22:
                function1.invoke(obj);
                return;
            case 23:
                function1.invoke(obj);
                return;
            case 24:
                function1.invoke(obj);
                return;
            case 25:
                function1.invoke(obj);
                return;
            case 26:
                function1.invoke(obj);
                return;
            case 27:
                function1.invoke(obj);
                return;
            case 28:
                function1.invoke(obj);
                return;
            // Any kind above 28, or a negative kind, lands here and calls the wrapped function directly.
            default:
                function1.invoke(obj);
                return;
        }
    }
}
