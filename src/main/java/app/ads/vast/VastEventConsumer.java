/*
 * A stateless callback whose id, set at construction, picks one of thirty actions to run on the
 * object passed to accept. Ids 0 to 4 take a ParseError, ids 5 to 12 report to a
 * CustomEventBannerListener, id 13 fires a Timer.Listener, ids 14 to 21 hand a DiRegistry to
 * DiPlayerLayer static methods, and id 22 onward notifies a VastVideoPlayer.EventListener. The
 * caller must pass the object type that matches the id, since each branch casts without checking.
 */
package app.ads.vast;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;

public final class VastEventConsumer implements Consumer {
    public final int id;

    public VastEventConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            // Ids 0, 2, 3 and 4 each forward the ParseError to a different static parser method;
            // what happens to it is decided there.
            case 0:
                AdParser.b((ParseError) obj);
                return;
            // Only the cast runs here: a non-ParseError throws ClassCastException, and otherwise
            // the error is dropped.
            case 1:
                ParseError parseError = (ParseError) obj;
                return;
            case 2:
                CompanionParser.a((ParseError) obj);
                return;
            case 3:
                MediaFileParser.a((ParseError) obj);
                return;
            case 4:
                MediaFileParser.d((ParseError) obj);
                return;
            // Ids 5 and 7 pass error code 3; ids 6, 10 and 12 pass 0; id 8 passes 2; and id 9
            // passes 1. Different ids can therefore send the same code.
            case 5:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(3);
                return;
            case 6:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(0);
                return;
            case 7:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(3);
                return;
            case 8:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(2);
                return;
            case 9:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(1);
                return;
            case 10:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(0);
                return;
            // A click is reported as three listener calls in this fixed order: clicked, opened,
            // then left application.
            case 11:
                CustomEventBannerListener customEventBannerListener = (CustomEventBannerListener) obj;
                customEventBannerListener.onAdClicked();
                customEventBannerListener.onAdOpened();
                customEventBannerListener.onAdLeftApplication();
                return;
            case 12:
                ((CustomEventBannerListener) obj).onAdFailedToLoad(0);
                return;
            // Only id 13 takes a Timer.Listener, and it is told straight away that its time has
            // passed.
            case 13:
                ((Timer.Listener) obj).onTimePassed();
                return;
            // Ids 14 to 21 each hand the DiRegistry to a different DiPlayerLayer static method;
            // what each one does is decided there.
            case 14:
                DiPlayerLayer.d((DiRegistry) obj);
                return;
            case 15:
                DiPlayerLayer.q((DiRegistry) obj);
                return;
            case 16:
                DiPlayerLayer.z((DiRegistry) obj);
                return;
            case 17:
                DiPlayerLayer.u((DiRegistry) obj);
                return;
            case 18:
                DiPlayerLayer.a((DiRegistry) obj);
                return;
            case 19:
                DiPlayerLayer.g((DiRegistry) obj);
                return;
            // DiPlayerLayer.c is reached only through id 20.
            case 20:
                DiPlayerLayer.c((DiRegistry) obj);
                return;
            case 21:
                DiPlayerLayer.x((DiRegistry) obj);
                return;
            // Ids 22 to 28 each call a single VastVideoPlayer.EventListener method.
            case 22:
                ((VastVideoPlayer.EventListener) obj).onAdError();
                return;
            case 23:
                ((VastVideoPlayer.EventListener) obj).onUnmute();
                return;
            case 24:
                ((VastVideoPlayer.EventListener) obj).onPaused();
                return;
            case 25:
                ((VastVideoPlayer.EventListener) obj).onVideoImpression();
                return;
            case 26:
                ((VastVideoPlayer.EventListener) obj).onCompanionShown();
                return;
            case 27:
                ((VastVideoPlayer.EventListener) obj).onClose();
                return;
            case 28:
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
            // Any id from 29 upward, or a negative one, lands here and reports a skip.
            default:
                ((VastVideoPlayer.EventListener) obj).onSkipped();
                return;
        }
    }
}
