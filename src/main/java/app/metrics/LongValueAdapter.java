/*
 * Casts each value to e_2 and returns its a() result as the long.
 */
package app.metrics;

import com.microsoft.clarity.d.e_2;

import java.util.function.ToLongFunction;

public final class LongValueAdapter implements ToLongFunction {
    @Override
    public final long applyAsLong(Object value) {
        return ((e_2) value).a();
    }
}
