/*
 * Turns a CsmAdObject into an ad interactor by handing it, together with the stored DiConstructor
 * and module, to a static method on either the banner or the interstitial CSM module.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.core.csm.CsmAdInteractorProviderFunction;
import com.smaato.sdk.core.csm.CsmAdObject;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;

/** Provides the CSM ad interactor of the banner (case 0) or interstitial module. */
public final class CsmInteractorFunction implements CsmAdInteractorProviderFunction {
    public final int caseId;
    public final DiConstructor diConstructor;
    public final AdPresenterModuleInterface moduleInterface;

    public CsmInteractorFunction(AdPresenterModuleInterface adPresenterModuleInterface, DiConstructor diConstructor, int i) {
        this.caseId = i;
        this.moduleInterface = adPresenterModuleInterface;
        this.diConstructor = diConstructor;
    }

    @Override // com.smaato.sdk.core.csm.CsmAdInteractorProviderFunction
    public final Object apply(Object obj) {
        // Only case 0 takes the banner path; every other id takes the interstitial path, and the
        // stored module is cast to that path's concrete type, so an id that disagrees with the
        // module passed in throws ClassCastException.
        if (this.caseId == 0) {
            return BannerCsmModuleInterface.d((BannerCsmModuleInterface) this.moduleInterface, this.diConstructor, (CsmAdObject) obj);
        }
        return InterstitialCsmModuleInterface.c((InterstitialCsmModuleInterface) this.moduleInterface, this.diConstructor, (CsmAdObject) obj);
    }
}
