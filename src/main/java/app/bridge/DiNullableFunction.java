/*
 * Produces the result of apply by forwarding the input, with a captured DiConstructor, or in the
 * default case an AdPresenterNameShaper, to a static method on one of the ad modules chosen by the
 * case id. The target's result is returned unchanged, with no check or conversion.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.init.AdPresenterModuleInterfaceUtils;
import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/** Nullable function that forwards to one of several module lookups, chosen by its case id. */
public final class DiNullableFunction implements NullableFunction {
    public final int caseId;
    public final Object captured;

    public DiNullableFunction(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.NullableFunction
    public final Object apply(Object obj) {
        // Cases 0, 2, 3, 5 and 6 expect a String input, while 1, 4 and the default expect an
        // AdPresenterModuleInterface; passing the other kind throws ClassCastException before the
        // target runs.
        switch (this.caseId) {
            case 0:
                return BannerCsmModuleInterface.b((DiConstructor) this.captured, (String) obj);
            case 1:
                return BannerModuleInterface.n((DiConstructor) this.captured, (AdPresenterModuleInterface) obj);
            case 2:
                return ImageModuleInterface.m((DiConstructor) this.captured, (String) obj);
            case 3:
                return InterstitialCsmModuleInterface.g((DiConstructor) this.captured, (String) obj);
            case 4:
                return InterstitialModuleInterface.b((DiConstructor) this.captured, (AdPresenterModuleInterface) obj);
            case 5:
                return RichMediaModuleInterface.b((DiConstructor) this.captured, (String) obj);
            case 6:
                return VideoModuleInterface.c((DiConstructor) this.captured, (String) obj);
            // Every id other than 0 to 6 reaches this branch, the only one whose captured value
            // must be an AdPresenterNameShaper instead of a DiConstructor.
            default:
                return AdPresenterModuleInterfaceUtils.b((AdPresenterNameShaper) this.captured, (AdPresenterModuleInterface) obj);
        }
    }
}
