/*
 * Adapts a three-argument static call to the one-argument Consumer interface: two values are
 * captured when the object is built and the third arrives through accept. The case id picks the
 * target, and each case casts all three values to the types that target expects, so a caller must
 * pair a case id with values of matching types. Both captured fields and the case id are final, so
 * every accept call on one instance goes to the same target with the same two captured values.
 */
package app.bridge;

import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.StandardTimer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/** Consumer that forwards to one of several targets, chosen by its case id, with two captured values. */
public final class BiCapturingConsumer implements Consumer {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The case id comes first here, then the two captured values; they are stored without any
     * check, so a wrong type shows up only later as a ClassCastException inside accept.
     */
    public BiCapturingConsumer(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Casting null succeeds in Java, so a null captured value or a null argument is handed on
        // to the target rather than failing at the cast; what happens next depends on that target.
        switch (this.caseId) {
            case 0:
                BannerCsmModuleInterface.e((BannerCsmModuleInterface) this.first, (AdPresenterNameShaper) this.second, (DiRegistry) obj);
                return;
            case 1:
                VastElementPresenterImpl.b((VastElementPresenterImpl) this.first, (VastElementException) this.second, (VastElementPresenter.Listener) obj);
                return;
            case 2:
                OMVideoViewabilityTracker.a((OMVideoViewabilityTracker) this.first, (VideoProps) this.second, (MediaEvents) obj);
                return;
            case 3:
                InterstitialCsmModuleInterface.d((InterstitialCsmModuleInterface) this.first, (AdPresenterNameShaper) this.second, (DiRegistry) obj);
                return;
            case 4:
                ((Consumer) obj).accept(new ResizeParams((Rect) this.first, (Rect) this.second));
                return;
            case 5:
                VideoModuleInterface.F((VideoModuleInterface) this.first, (AdPresenterNameShaper) this.second, (DiRegistry) obj);
                return;
            case 6:
                ArrayXmlClassParser.a((ArrayXmlClassParser) this.first, (ArrayList) this.second, (Exception) obj);
                return;
            case 7:
                // Unlike its neighbours, this case captured a String and an Exception, and the
                // incoming value is the consumer passed as the third argument.
                RegistryXmlParser.d((String) this.first, (Exception) this.second, (Consumer) obj);
                return;
            case 8:
                VastBeaconParser.a((VastBeaconParser) this.first, (ArrayList) this.second, (Exception) obj);
                return;
            case 9:
                VerificationParser.b((Verification.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 10:
                VerificationParser.g((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 11:
                StandardTimer.a((StandardTimer) this.first, (Handler) this.second, (Runnable) obj);
                return;
            case 12:
                BaseWebViewClient.b((WebResourceError) this.first, (WebResourceRequest) this.second, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 13:
                VastBeaconTracker.b((VastBeaconTracker) this.first, (VastBeaconEvent) this.second, (Exception) obj);
                return;
            // Every id outside 0 to 13, not only 14, reaches this branch, so a mistyped id fails
            // with a ClassCastException on these casts instead of being rejected.
            default:
                VastEventTracker.a((VastEventTracker) this.first, (PlayerState) this.second, (List) obj);
                return;
        }
    }
}
