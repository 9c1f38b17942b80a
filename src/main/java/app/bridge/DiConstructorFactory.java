/*
 * Supplies DI-built objects for the registry, one provider per instance. get forwards the
 * DiConstructor to a static provider chosen by the code fixed at construction, and returns
 * whatever that provider builds. The providers sit in the banner CSM, image ad, VAST macro, banner
 * and image module classes. An instance always calls the same provider, so each registration needs
 * its own instance carrying its own code.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.image.ad.DiImageAdLayer;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class DiConstructorFactory implements ClassFactory {

    /**
     * Codes 0–3 go to BannerCsmModuleInterface, 4–6 to DiImageAdLayer, 7–20 to DiMacros and 21–28
     * to BannerModuleInterface. Every other value goes to ImageModuleInterface.g.
     */
    public final int action;

    public DiConstructorFactory(int action) {
        this.action = action;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (action) {
            case 0:
                return BannerCsmModuleInterface.g(diConstructor);
            case 1:
                return BannerCsmModuleInterface.i(diConstructor);
            case 2:
                return BannerCsmModuleInterface.h(diConstructor);
            case 3:
                return BannerCsmModuleInterface.j(diConstructor);
            case 4:
                return DiImageAdLayer.h(diConstructor);
            case 5:
                return DiImageAdLayer.b(diConstructor);
            case 6:
                return DiImageAdLayer.g(diConstructor);
            case 7:
                return DiMacros.u(diConstructor);
            case 8:
                return DiMacros.j(diConstructor);
            case 9:
                return DiMacros.o(diConstructor);
            case 10:
                return DiMacros.s(diConstructor);
            case 11:
                return DiMacros.g(diConstructor);
            case 12:
                return DiMacros.b(diConstructor);
            case 13:
                return DiMacros.c(diConstructor);
            case 14:
                return DiMacros.a(diConstructor);
            case 15:
                return DiMacros.k(diConstructor);
            case 16:
                return DiMacros.q(diConstructor);
            case 17:
                return DiMacros.m(diConstructor);
            case 18:
                return DiMacros.r(diConstructor);
            case 19:
                return DiMacros.h(diConstructor);
            case 20:
                return DiMacros.d(diConstructor);
            case 21:
                return BannerModuleInterface.f(diConstructor);
            case 22:
                return BannerModuleInterface.b(diConstructor);
            case 23:
                return BannerModuleInterface.i(diConstructor);
            case 24:
                return BannerModuleInterface.j(diConstructor);
            case 25:
                return BannerModuleInterface.m(diConstructor);
            case 26:
                return BannerModuleInterface.g(diConstructor);
            case 27:
                return BannerModuleInterface.k(diConstructor);
            case 28:
                return BannerModuleInterface.h(diConstructor);
            // Catches any code outside 0 to 28, so an unknown code returns the
            // ImageModuleInterface.g result instead of throwing.
            default:
                return ImageModuleInterface.g(diConstructor);
        }
    }
}
