/*
 * Maps an integer kind, fixed at construction, to one static provider method, so a single class
 * can act as many distinct factories in the dependency container. get passes the DiConstructor
 * straight to the chosen provider and returns whatever it builds. Apart from kind the class keeps
 * no state, so repeated get calls on one instance always reach the same provider.
 */
package app.ads.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.rawresourceloader.DiRawResourceLoader;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/** ClassFactory whose kind selects which SDK provider builds the instance. */
public final class DiClassFactory implements ClassFactory {
    /**
     * Set once by the constructor and never changed afterwards, so each instance keeps its
     * provider for its whole life.
     */
    public final int kind;

    public DiClassFactory(int i){
        this.kind = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds group by provider: 0 is the rich media ad layer, 1 to 8 the network layer, 9 to 22
        // the rich media module, 23 the raw resource loader, 24 and 25 unified bidding, and 26
        // upward the video module. Renumbering a case changes what every factory built with that
        // number returns.
        switch (this.kind){
            case 0:
                return DiRichMediaAdLayer.h(diConstructor);
            case 1:
                return DiNetworkLayer.f(diConstructor);
            case 2:
                return DiNetworkLayer.h(diConstructor);
            case 3:
                return DiNetworkLayer.b(diConstructor);
            case 4:
                return DiNetworkLayer.c(diConstructor);
            case 5:
                return DiNetworkLayer.g(diConstructor);
            case 6:
                return DiNetworkLayer.a(diConstructor);
            case 7:
                return DiNetworkLayer.d(diConstructor);
            case 8:
                return DiNetworkLayer.i(diConstructor);
            case 9:
                return RichMediaModuleInterface.a(diConstructor);
            case 10:
                return RichMediaModuleInterface.v(diConstructor);
            case 11:
                return RichMediaModuleInterface.o(diConstructor);
            case 12:
                return RichMediaModuleInterface.r(diConstructor);
            case 13:
                return RichMediaModuleInterface.s(diConstructor);
            case 14:
                return RichMediaModuleInterface.k(diConstructor);
            case 15:
                return RichMediaModuleInterface.l(diConstructor);
            case 16:
                return RichMediaModuleInterface.i(diConstructor);
            case 17:
                return RichMediaModuleInterface.e(diConstructor);
            case 18:
                return RichMediaModuleInterface.t(diConstructor);
            case 19:
                return RichMediaModuleInterface.u(diConstructor);
            case 20:
                return RichMediaModuleInterface.d(diConstructor);
            case 21:
                return RichMediaModuleInterface.c(diConstructor);
            case 22:
                return RichMediaModuleInterface.n(diConstructor);
            case 23:
                return DiRawResourceLoader.a(diConstructor);
            case 24:
                return DiUnifiedBidding.b(diConstructor);
            case 25:
                return DiUnifiedBidding.c(diConstructor);
            case 26:
                return VideoModuleInterface.T(diConstructor);
            case 27:
                return VideoModuleInterface.a(diConstructor);
            case 28:
                return VideoModuleInterface.M(diConstructor);
            // Catches every unlisted kind, so kind 29 and kind -1 both reach
            // VideoModuleInterface.U instead of failing.
            default:
                return VideoModuleInterface.U(diConstructor);
        }
    }
}
