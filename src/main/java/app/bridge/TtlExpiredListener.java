/*
 * Passes a TTL expiry to the banner CSM presenter when action is 0, or to the interstitial
 * presenter otherwise, together with the interactor whose TTL expired.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;

public final class TtlExpiredListener implements AdInteractor.TtlListener {

    /**
     * Cast to the presenter type matching action only when the TTL expires, so a mismatched pair
     * fails at that moment rather than at construction.
     */
    public final BaseAdPresenter presenter;
    public final int action;

    public TtlExpiredListener(BaseAdPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onTTLExpired(AdInteractor adInteractor) {
        int i = this.action;
        if (i == 0) {
            BannerCsmAdPresenterImpl.g((BannerCsmAdPresenterImpl) this.presenter, adInteractor);
        } else {
            InterstitialCsmAdPresenterImpl.b((InterstitialCsmAdPresenterImpl) this.presenter, adInteractor);
        }
    }
}
