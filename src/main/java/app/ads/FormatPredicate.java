/*
 * Tests a candidate ad presenter module against one ad format captured at construction. The format
 * and module go to a static helper on BannerModuleInterface when kind is 0, and on
 * InterstitialModuleInterface for every other kind.
 */
package app.ads;

import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;

public final class FormatPredicate implements Predicate {
    public final int kind;
    public final AdFormat adFormat;

    public FormatPredicate(AdFormat adFormat, int i) {
        this.kind = i;
        this.adFormat = adFormat;
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not an AdPresenterModuleInterface makes this cast throw
        // ClassCastException before either helper runs.
        AdPresenterModuleInterface adPresenterModuleInterface = (AdPresenterModuleInterface) obj;
        switch (this.kind) {
            case 0:
                return BannerModuleInterface.l(this.adFormat, adPresenterModuleInterface);
            default:
                return InterstitialModuleInterface.d(this.adFormat, adPresenterModuleInterface);
        }
    }
}
