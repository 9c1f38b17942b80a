/*
 * Re-runs a composable body with the composer supplied at recomposition, choosing by id between a
 * composable lambda taking two arguments, a lazy layout item's content and a text link scope's
 * content. The second invoke argument is ignored; each branch derives its own changed flags from
 * the stored fields and returns Unit.
 */
package compose.util;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback; {@code id} selects whether a composable lambda, a lazy
 * layout item or a text link scope is re-invoked.
 */
public final class ComposeLambdaWrapper implements Function2 {

    public final int id;
    public final Object arg;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public ComposeLambdaWrapper(int changed, int id, Object arg, Object arg2, Object arg3) {
        this.id = id;
        this.arg = arg;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object _int) {
        switch (id) {
            case 0:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) arg;
                    // Setting bit 0 marks the call as forced; for changed 0 the flags become
                    // RecomposeScopeImplKt.a(0) | 1, with the bit applied after the update.
                    int flags = RecomposeScopeImplKt.a(changed) | 1;
                    lambda.e(arg2, arg3, (Composer) composer, flags);
                    return Unit.a;
                }
            case 1:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) arg;
                Composer composer2 = (Composer) composer;
                // In this branch the changed field holds the item index stored by the
                // five-argument constructor, so the flags come from the constant 1 instead.
                int $changed = RecomposeScopeImplKt.a(1);
                LazyLayoutItemContentFactoryKt.a(lazyLayoutItemProvider, arg2, changed, arg3, composer2, $changed);
                return Unit.a;
            // Any id other than 0 or 1 lands here; this branch sets bit 0 before calling
            // RecomposeScopeImplKt.a, unlike the lambda branch.
            default:
                ((TextLinkScope) arg).b((Object[]) arg2, (Function1) arg3, (Composer) composer, RecomposeScopeImplKt.a(changed | 1));
                return Unit.a;
        }
    }

    /**
     * Fixes id at 1 and stores the index in changed; the last parameter is dropped.
     */
    public ComposeLambdaWrapper(LazyLayoutItemProvider provider, Object key, int index, Object contentType, int unusedFlags) {
        this.id = 1;
        this.arg = provider;
        this.arg2 = key;
        this.changed = index;
        this.arg3 = contentType;
    }
}
