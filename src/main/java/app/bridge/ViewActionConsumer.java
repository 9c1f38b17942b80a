/*
 * Performs one fixed single-argument step on whatever object it consumes, chosen by the action
 * code. The steps destroy trackers, loaders or network events, hide a progress indicator, notify
 * VAST element presenters and listeners, raise banner view events, or register DI entries into a
 * DiRegistry. An instance holds nothing but its code, so it can be reused for every object of the
 * matching type.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.api.DiApiLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewActionConsumer implements Consumer {

    /**
     * The consumed object must have the type that the selected case casts to. Codes outside 0 to
     * 28 fall to the DiDns registration.
     */
    public final int action;

    public ViewActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        switch (i) {
            case 0:
                ((SMABannerNetworkEvent) obj).onDestroy();
                return;
            // Codes 1, 2, 4 and 5 make the same call, hiding the progress indicator of a
            // StaticImageAdContentView.
            case 1:
                ((StaticImageAdContentView) obj).showProgressIndicator(false);
                return;
            case 2:
                ((StaticImageAdContentView) obj).showProgressIndicator(false);
                return;
            case 3:
                ((ImageAdInteractor.Callback) obj).onImpressionTriggered();
                return;
            case 4:
                ((StaticImageAdContentView) obj).showProgressIndicator(false);
                return;
            case 5:
                ((StaticImageAdContentView) obj).showProgressIndicator(false);
                return;
            // Runs the consumed Runnable synchronously on the thread that calls accept.
            case 6:
                ((Runnable) obj).run();
                return;
            // Codes 7, 8, 9, 27, 28 and the default each pass a DiRegistry to a static
            // registration helper.
            case 7:
                DiMacros.p((DiRegistry) obj);
                return;
            case 8:
                DiMacros.l((DiRegistry) obj);
                return;
            case 9:
                BannerModuleInterface.c((DiRegistry) obj);
                return;
            // This goes through a static VastVideoPlayerView helper rather than a method on the
            // player view itself.
            case 10:
                VastVideoPlayerView.c((VideoPlayerView) obj);
                return;
            case 11:
                ((VastElementPresenter.Listener) obj).onRenderProcessGone();
                return;
            case 12:
                ((VisibilityTracker) obj).destroy();
                return;
            // Codes 11 and 13 notify a VastElementPresenter.Listener, while codes 14 to 18 act on
            // the VastElementPresenter itself.
            case 13:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
            case 14:
                ((VastElementPresenter) obj).detachView();
                return;
            case 15:
                ((VastElementPresenter) obj).onConfigurationChanged();
                return;
            case 16:
                ((VastElementPresenter) obj).onContentLoaded();
                return;
            case 17:
                ((VastElementPresenter) obj).onContentStartedToLoad();
                return;
            case 18:
                ((VastElementPresenter) obj).onRenderProcessGone();
                // Codes 19 and 24 act on a BannerViewLoader, one by destroying it and one through
                // a static helper that takes the BannerView.
                return;
            case 19:
                ((BannerViewLoader) obj).destroy();
                return;
            case 20:
                ((BannerView) obj).onAdClicked();
                return;
            case 21:
                ((AdPresenter) obj).release();
                return;
            case 22:
                ((BannerView) obj).onTTLExpired();
                return;
            case 23:
                ((BannerView) obj).onAdLoaded();
                return;
            case 24:
                BannerViewLoader.c((BannerView) obj);
                return;
            case 25:
                ((BannerView) obj).onAdImpression();
                return;
            // Reports a failed load with BannerError.AD_UNLOADED, the only error value used in
            // this class.
            case 26:
                ((BannerView) obj).onAdFailedToLoad(BannerError.AD_UNLOADED);
                return;
            case 27:
                DiApiLayer.d((DiRegistry) obj);
                return;
            case 28:
                DiDataCollectorLayer.a((DiRegistry) obj);
                return;
            default:
                DiDns.c((DiRegistry) obj);
                return;
        }
    }
}
