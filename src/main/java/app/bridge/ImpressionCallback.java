/*
 * Forwards an impression from a CSM ad interactor to the banner presenter helper when action is 0,
 * and to the interstitial presenter helper for any other action.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;

public final class ImpressionCallback implements CsmAdInteractor.Callback {

    /**
     * Must be a BannerCsmAdPresenterImpl for action 0 and an InterstitialCsmAdPresenterImpl
     * otherwise. If it is not, the cast fails when the impression fires.
     */
    public final BaseAdPresenter presenter;
    public final int action;

    public ImpressionCallback(BaseAdPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onImpressionTriggered() {
        int i = this.action;
        if (i == 0) {
            BannerCsmAdPresenterImpl.a((BannerCsmAdPresenterImpl) this.presenter);
        } else {
            InterstitialCsmAdPresenterImpl.c((InterstitialCsmAdPresenterImpl) this.presenter);
        }
    }
}
