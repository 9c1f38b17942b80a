/*
 * Relays ad state machine transitions to a CSM presenter. Each onStateChanged call passes the
 * stored presenter, interactor and logger, plus both states and the metadata, to a static helper.
 * The banner helper handles action 0 and the interstitial helper handles any other action.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;

public final class PresenterStateListener implements StateMachine.Listener {

    public final BaseAdPresenter presenter;
    public final CsmAdInteractor interactor;
    public final Logger logger;
    /**
     * For 0 the presenter field must hold a BannerCsmAdPresenterImpl; for any other value it must
     * hold an InterstitialCsmAdPresenterImpl.
     */
    public final int action;

    public PresenterStateListener(BaseAdPresenter presenter, CsmAdInteractor interactor, Logger logger, int action) {
        this.action = action;
        this.presenter = presenter;
        this.interactor = interactor;
        this.logger = logger;
    }

    @Override
    public final void onStateChanged(Object obj, Object obj2, Metadata metadata) {
        int i = this.action;
        if (i == 0) {
            // Both states arrive as Object from the generic listener and are cast to
            // AdStateMachine.State here. The listener therefore only works on a state machine
            // whose states have that type.
            BannerCsmAdPresenterImpl.e((BannerCsmAdPresenterImpl) this.presenter, this.interactor, this.logger, (AdStateMachine.State) obj, (AdStateMachine.State) obj2, metadata);
        } else {
            InterstitialCsmAdPresenterImpl.d((InterstitialCsmAdPresenterImpl) this.presenter, this.interactor, this.logger, (AdStateMachine.State) obj, (AdStateMachine.State) obj2, metadata);
        }
    }
}
