/*
 * Builds a banner presenter for a client-side mediated ad. The interactor passed to apply names an
 * ad network, and the first matching network event is picked from the loaded events. That event,
 * the interactor, the stored visibility tracker creator and the stored logger then go into a new
 * BannerCsmAdPresenterImpl.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.core.util.collections.Iterables;
import com.smaato.sdk.core.util.fi.Function;

import java.util.ServiceLoader;

public final class BannerCsmPresenterFunction implements Function {

    /**
     * Holds the ServiceLoader as a plain Iterable, so each apply call walks the loader again
     * instead of using a snapshot taken at construction.
     */
    public final Iterable networkEvents;
    public final VisibilityTrackerCreator visibilityTrackerCreator;
    public final Logger logger;

    public BannerCsmPresenterFunction(ServiceLoader events, VisibilityTrackerCreator visibilityTrackerCreator, Logger logger) {
        this.networkEvents = events;
        this.visibilityTrackerCreator = visibilityTrackerCreator;
        this.logger = logger;
    }

    @Override
    public final Object apply(Object obj) {
        final CsmAdInteractor interactor = (CsmAdInteractor) obj;
        // Custom CSM networks are matched by their class name, and all other networks by their
        // plain network name.
        String networkName = interactor.getAdObject().getNetwork().isCustomCsmNetwork() ? interactor.getAdObject().getNetwork().getClassName() : interactor.getAdObject().getNetwork().getName();
        // Takes the first event that NetworkNamePredicate accepts for that name, and passes the
        // result straight to the presenter constructor.
        SMABannerNetworkEvent networkEvent = (SMABannerNetworkEvent) Iterables.filterFirst(networkEvents, new NetworkNamePredicate(networkName, 0));
        return new BannerCsmAdPresenterImpl(interactor, visibilityTrackerCreator, logger, networkEvent);
    }
}
