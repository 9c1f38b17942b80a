/*
 * Bridges a one-argument Consumer call to a two-argument target by pairing the value captured at
 * construction with the value passed to accept, the target being chosen by the case id. Cases 0,
 * 1, 4, 6, 8, 9 and 10 pass a DiRegistry, cases 11 to 18 pass a captured MRAID value with an
 * incoming MraidInteractor.Callback to MraidInteractor, and cases 20 to 24 set one field on a
 * captured VAST model builder. The rest link views, presenters, players and listeners. Each
 * instance is fixed to one case and one captured value.
 */
package app.bridge;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.smaato.sdk.adapters.admob.banner.SMAAdMobSmaatoBannerAdapter;
import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilderImpl;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.init.AdPresenterModuleInterfaceUtils;
import com.smaato.sdk.core.init.ModuleInterfaceUtils;
import com.smaato.sdk.core.injections.CoreModuleLoader;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.player.VideoPlayer;
import com.smaato.sdk.video.vast.player.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.HashMap;
import java.util.LinkedList;

/** Consumer that forwards to one of several targets, chosen by its case id, with one captured value. */
public final class DelegatingConsumer implements Consumer {
    public final int caseId;
    public final Object captured;

    /**
     * The captured value comes first and the case id second, the reverse of the
     * BiCapturingConsumer constructor; nothing is validated here.
     */
    public DelegatingConsumer(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Most cases pass the captured value as the first argument and the incoming value as the
        // second; cases 5, 7, 20 to 24 and 26 arrange them differently, so check the branch before
        // reusing an id.
        switch (this.caseId) {
            case 0:
                BannerCsmModuleInterface.f((BannerCsmModuleInterface) this.captured, (DiRegistry) obj);
                return;
            case 1:
                ImageModuleInterface.a((ImageModuleInterface) this.captured, (DiRegistry) obj);
                return;
            case 2:
                StaticImageAdContentView.a((View) this.captured, (View.OnClickListener) obj);
                return;
            case 3:
                VastElementView.d((VastElementView) this.captured, (VastElementPresenter) obj);
                return;
            case 4:
                DiOMLayer.a((DiRegistry) this.captured, (ViewabilityPlugin) obj);
                return;
            case 5:
                ((AnimationHelper) this.captured).hideWithAnim((VastElementView) obj);
                return;
            case 6:
                InterstitialCsmModuleInterface.i((InterstitialCsmModuleInterface) this.captured, (DiRegistry) obj);
                return;
            case 7:
                // The incoming string goes first and the captured map second, the opposite of the
                // usual order in this switch.
                HashMap classNameMap = (HashMap) this.captured;
                CsmAdPresenterBuilderImpl.a((String) obj, classNameMap);
                return;
            case 8:
                AdPresenterModuleInterfaceUtils.a((AdPresenterModuleInterface) this.captured, (DiRegistry) obj);
                return;
            case 9:
                ModuleInterfaceUtils.b((ModuleInterface) this.captured, (DiRegistry) obj);
                return;
            case 10:
                CoreModuleLoader.a((AdPresenterNameShaper) this.captured, (DiRegistry) obj);
                return;
            case 11:
                MraidInteractor.b((MraidAppOrientation) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 12:
                MraidInteractor.x((PlacementType) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 13:
                MraidInteractor.k((Boolean) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 14:
                MraidInteractor.u((MraidAudioVolumeLevel) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 15:
                MraidInteractor.q((MraidExposureProperties) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 16:
                MraidInteractor.j((MraidOrientationProperties) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 17:
                MraidInteractor.n((MraidLocationProperties) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 18:
                MraidInteractor.y((MraidStateMachineFactory.State) this.captured, (MraidInteractor.Callback) obj);
                return;
            case 19:
                MraidPresenterImpl.a((Whatever) this.captured, (Consumer) obj);
                return;
            case 20:
                ((CompanionAds.Builder) this.captured).setRequired((CompanionAds.Required) obj);
                return;
            case 21:
                ((Extension.Builder) this.captured).setType((String) obj);
                return;
            case 22:
                ((IconClicks.Builder) this.captured).setIconClickThrough((String) obj);
                return;
            case 23:
                ((VastTree.Builder) this.captured).setVersion((String) obj);
                return;
            case 24:
                ((ViewableImpression.Builder) this.captured).setId((String) obj);
                return;
            case 25:
                SMAAdMobSmaatoBannerAdapter.a((SMAAdMobSmaatoBannerAdapter) this.captured, (BannerView) obj);
                return;
            case 26:
                ((CustomEventBannerListener) obj).onAdLoaded((BannerView) this.captured);
                return;
            case 27:
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) this.captured, (VastVideoPlayerView) obj);
                return;
            case 28:
                SystemMediaPlayer.d((SystemMediaPlayer) this.captured, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            // Every id from 29 upward and any negative id lands here, casting the captured value
            // to Tracking and the argument to LinkedList.
            default:
                VastEventTrackerCreator.a((Tracking) this.captured, (LinkedList) obj);
                return;
        }
    }
}
