/*
 * Maps an AdFormat to a result from a static helper, passing along the module captured at
 * construction. Kind 0 routes to BannerModuleInterface, and any other kind routes to
 * InterstitialModuleInterface.
 */
package app.ads;

import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;

public final class FormatSupportFunction implements Function {
    public final int kind;
    public final ModuleInterface module;

    public FormatSupportFunction(ModuleInterface moduleInterface, int i) {
        this.kind = i;
        this.module = moduleInterface;
    }

    @Override
    public final Object apply(Object obj) {
        ModuleInterface moduleInterface = this.module;
        AdFormat adFormat = (AdFormat) obj;
        switch (this.kind) {
            case 0:
                // The stored module is cast to the type of the chosen branch, so a module of the
                // other interface type paired with this kind throws ClassCastException here.
                return BannerModuleInterface.d((BannerModuleInterface) moduleInterface, adFormat);
            default:
                return InterstitialModuleInterface.a((InterstitialModuleInterface) moduleInterface, adFormat);
        }
    }
}
