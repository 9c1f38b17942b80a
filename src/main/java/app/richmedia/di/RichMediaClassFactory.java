/*
 * Supplies objects to the Smaato dependency-injection container on behalf of a
 * RichMediaModuleInterface. Each get call passes the module and the DiConstructor to the static h
 * helper when kind is 0, or to the static j helper for every other kind, and returns that helper's
 * result unchanged.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;

public final class RichMediaClassFactory implements ClassFactory {
    public final int kind;
    public final RichMediaModuleInterface module;

    public RichMediaClassFactory(RichMediaModuleInterface module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        switch (kind) {
            case 0:
                return RichMediaModuleInterface.h(module, constructor);
            default:
                return RichMediaModuleInterface.j(module, constructor);
        }
    }
}
