/*
 * Keeps a SingleRowTopAppBarOverrideScope, set once at construction in the final scope field, for
 * use as a FloatProducer.
 */
package compose.material;

import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.internal.FloatProducer;

public final class SingleRowTopAppBarProducer implements FloatProducer {
    public final SingleRowTopAppBarOverrideScope scope;

    public SingleRowTopAppBarProducer(SingleRowTopAppBarOverrideScope singleRowTopAppBarOverrideScope) {
        this.scope = singleRowTopAppBarOverrideScope;
    }
}
