/*
 * Creates an object for the dependency-injection container on demand: each get call passes the
 * stored module and the given DiConstructor to one of three static methods of
 * BannerCsmModuleInterface, picked by the case id fixed at construction.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

/** Class factory that creates one of the banner CSM module's objects, chosen by its case id. */
public final class BannerClassFactory implements ClassFactory {
    public final int caseId;
    public final BannerCsmModuleInterface moduleInterface;

    public BannerClassFactory(BannerCsmModuleInterface bannerCsmModuleInterface, int i) {
        this.caseId = i;
        this.moduleInterface = bannerCsmModuleInterface;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        int i = this.caseId;
        // Case 0 goes to c and case 1 to a; any other id, such as 2 or -5, falls through to k, so
        // an out-of-range id is never rejected here.
        if (i == 0) {
            return BannerCsmModuleInterface.c(this.moduleInterface, diConstructor);
        }
        if (i == 1) {
            return BannerCsmModuleInterface.a(this.moduleInterface, diConstructor);
        }
        return BannerCsmModuleInterface.k(this.moduleInterface, diConstructor);
    }
}
