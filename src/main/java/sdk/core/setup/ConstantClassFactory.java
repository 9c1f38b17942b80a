/*
 * A DI factory that returns the boolean captured at construction, boxed, on every get. It ignores
 * the DiConstructor, and both switch branches return the same value, so kind has no effect.
 */
package sdk.core.setup;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ConstantClassFactory implements ClassFactory {
    public final int kind;
    public final boolean value;

    public ConstantClassFactory(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get(DiConstructor dc) {
        switch (kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
