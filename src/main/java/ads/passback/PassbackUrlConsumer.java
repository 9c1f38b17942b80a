/*
 * Adapts a CSM ad object to the SDK's one-argument Consumer. Each branch casts the accepted
 * argument to a PassbackUrlRequestListener: kind 0 hands it with the ad object to
 * CsmAdPresenterBuilderImpl.c, and any other kind has the listener call onCallPassbackUrl with the
 * ad's passback.
 */
package ads.passback;

import com.smaato.sdk.core.csm.CsmAdObject;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilder;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilderImpl;
import com.smaato.sdk.core.util.fi.Consumer;

public final class PassbackUrlConsumer implements Consumer {
    // Selects which callback accept() performs.
    public final int kind;
    public final CsmAdObject adObject;

    public PassbackUrlConsumer(CsmAdObject csmAdObject, int i) {
        this.kind = i;
        this.adObject = csmAdObject;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 is matched, so any other value, such as 1 or -1, takes the default branch.
        switch (this.kind) {
            case 0:
                CsmAdPresenterBuilderImpl.c(this.adObject, (CsmAdPresenterBuilder.PassbackUrlRequestListener) obj);
                return;
            default:
                ((CsmAdPresenterBuilder.PassbackUrlRequestListener) obj).onCallPassbackUrl(this.adObject.getPassback());
                return;
        }
    }
}
