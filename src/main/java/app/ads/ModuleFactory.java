/*
 * Supplies one object to the SDK's dependency-injection container on request, with kind choosing
 * among seven recipes over a single stored target. Most kinds forward the target and the
 * DiConstructor to a static helper on a module interface or on CoreModuleLoader. Kind 2 returns
 * the target itself as the Application, and kind 3 builds an AppConfigChecker around it.
 */
package app.ads;

import android.app.Application;

import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.configcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleLoader;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleFactory implements ClassFactory {
    public final int kind;
    /**
     * Its runtime type must match the branch that kind selects, since each branch casts it; a
     * mismatch throws ClassCastException only when get runs, not at construction.
     */
    public final Object target;

    public ModuleFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return BannerModuleInterface.a((BannerModuleInterface) obj, diConstructor);
            case 1:
                return ImageModuleInterface.b((ImageModuleInterface) obj, diConstructor);
            case 2:
                return (Application) obj;
            case 3:
                ExpectedManifestEntries expectedManifestEntries = (ExpectedManifestEntries) obj;
                // The logger and AppMetaData are both resolved from the same container, so they
                // must already be available there when this factory is invoked.
                return new AppConfigChecker(DiLogLayer.getLoggerFrom(diConstructor), expectedManifestEntries, diConstructor.get(AppMetaData.class));
            case 4:
                return InterstitialModuleInterface.c((InterstitialModuleInterface) obj, diConstructor);
            case 5:
                return CoreModuleLoader.b((AdPresenterNameShaper) obj, diConstructor);
            // Every kind of 6 or more, and any negative kind, lands here and is treated as a video
            // module.
            default:
                return VideoModuleInterface.I((VideoModuleInterface) obj, diConstructor);
        }
    }
}
