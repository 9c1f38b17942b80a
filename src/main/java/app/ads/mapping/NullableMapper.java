/*
 * Maps one value through a branch selected by the constructor's mode, casting the input to the
 * type that branch expects. Modes 0, 1 and 2 take a BaseModuleInterface, a ModuleInterface and a
 * ParseError respectively. Any other mode delegates to NullableFunction.a.
 */
package app.ads.mapping;

import com.smaato.sdk.core.framework.BaseModuleInterface;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.init.ModuleInterfaceUtils;
import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.build.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class NullableMapper implements NullableFunction
{
    public final int mode;
    
    public NullableMapper(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object apply(final Object o) {
        // An input of the wrong type for the mode fails with ClassCastException at the cast.
        switch (this.mode) {
            case 2: {
                return WrapperResolver.c((ParseError)o);
            }
            case 1: {
                return ModuleInterfaceUtils.a((ModuleInterface)o);
            }
            case 0: {
                return ((BaseModuleInterface)o).moduleDiRegistry();
            }
            default: {
                return NullableFunction.a(o);
            }
        }
    }
}
