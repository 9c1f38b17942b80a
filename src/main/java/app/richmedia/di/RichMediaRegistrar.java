/*
 * Registers a RichMediaModuleInterface's bindings into a Smaato DiRegistry when accepted as a
 * Consumer. Kind 0 forwards the module and registry to the static f helper, and every other kind
 * forwards them to q. The argument is cast to DiRegistry, so any other type throws
 * ClassCastException.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;

public final class RichMediaRegistrar implements Consumer {
    public final int kind;
    public final RichMediaModuleInterface module;

    public RichMediaRegistrar(RichMediaModuleInterface module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final void accept(Object registry) {
        switch (kind) {
            case 0:
                RichMediaModuleInterface.f(module, (DiRegistry) registry);
                return;
            default:
                RichMediaModuleInterface.q(module, (DiRegistry) registry);
                return;
        }
    }
}
