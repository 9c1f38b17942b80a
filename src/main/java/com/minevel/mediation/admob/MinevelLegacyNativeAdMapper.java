/*
 * Adapts a native ad to AdMob's UnifiedNativeAdMapper. The constructor copies the title, text,
 * call to action, icon and two images, and fixes the browser mode. trackViews records which
 * clickable view is the advertiser asset. handleClick then sends a click on that view to the
 * privacy page without reporting an ad click, and sends other clicks to the destination.
 * recordImpression fires the ad's own tracking request and notifies the listener. Images come from
 * Minevel's bitmap cache rather than the network.
 */
package com.minevel.mediation.admob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.minevel.ads.Minevel;
import com.minevel.ads.MinevelNativeAd;
import com.minevel.ads.common.BrowserUtil;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Maps an MinevelNativeAd onto AdMob's mapper. A click on the advertiser asset opens the privacy
 * information link instead of the ad destination.
 */
public class MinevelLegacyNativeAdMapper extends UnifiedNativeAdMapper {

    private final BrowserUtil browserUtil;
    private final MinevelNativeAd nativeAd;
    private final CustomEventNativeListener eventNativeListener;
    private final Context context;

    /**
     * Null until trackViews finds an advertiser asset. Until then every click takes the
     * destination path.
     */
    private View advertiserView;

    public MinevelLegacyNativeAdMapper(final Context context, final MinevelNativeAd nativeAd, final CustomEventNativeListener listener) throws JSONException {
        this.context = context;
        this.nativeAd = nativeAd;
        this.eventNativeListener = listener;

        browserUtil = new BrowserUtil(context);
        setAdvertiser(MinevelAdapterConfiguration.getAdvertiserName());
        setHasVideoContent(false);
        setHeadline(nativeAd.getTitle());
        setBody(nativeAd.getText());
        setCallToAction(nativeAd.getCallToActionText());
        setIcon(new NativeImage(nativeAd.getIconImageUrl()));

        // The privacy icon sits at index 0 and the main image at index 1.
        final List<NativeAd.Image> images = new ArrayList<>(2);
        images.add(new NativeImage(nativeAd.getPrivacyInformationIconImageUrl()));
        images.add(new NativeImage(nativeAd.getMainImageUrl()));
        setImages(images);

        // The browser mode is fixed when the mapper is built. Later changes to Minevel's browser
        // agent do not affect it.
        if (Minevel.getBrowserAgent() == Minevel.BrowserAgent.NATIVE) {
            browserUtil.disableInternalBrowser();
        } else {
            browserUtil.enableInternalBrowser();
        }

        // Both overrides stay false, leaving impression and click recording to the AdMob SDK,
        // which calls recordImpression and handleClick here.
        setOverrideImpressionRecording(false);
        setOverrideClickHandling(false);
    }

    @Override
    public void handleClick(@NonNull final View view) {
        super.handleClick(view);
        try {
            // Compares by reference against the view captured in trackViews.
            if (view == advertiserView) {
                browserUtil.tryToOpenUrl(nativeAd.getPrivacyInformationIconClickThroughUrl());
            } else if (browserUtil.tryToOpenUrl(nativeAd.getClickDestinationUrl())) {
                eventNativeListener.onAdClicked();
            }
        } catch (JSONException e) {
            Minevel.log("[Minevel AdMob Mediation]", "MinevelNative.onAdClick() failed");
        }
    }

    @Override
    public void recordImpression() {
        super.recordImpression();
        nativeAd.makeImpressionTrackingRequest();
        eventNativeListener.onAdImpression();
    }

    @Override
    public void trackViews(@NonNull final View containerView, @NonNull final Map<String, View> clickableAssetViews, @NonNull final Map<String, View> nonClickableAssetViews) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);
        for (Map.Entry<String, View> entry : clickableAssetViews.entrySet()) {
            // Map keys are unique, so at most one entry matches. If none matches, any earlier
            // advertiserView is kept.
            if (entry.getKey().equals(UnifiedNativeAdAssetNames.ASSET_ADVERTISER)) {
                advertiserView = entry.getValue();
            }
        }
    }

    public class NativeImage extends NativeAd.Image {

        private final String uri;

        public NativeImage(final String uri) {
            this.uri = uri;
        }

        @Override
        @NonNull
        public Drawable getDrawable() {
            // The image is taken from Minevel's bitmap cache by URL; nothing is downloaded here.
            final Bitmap bitmap = Minevel.getBitmapCache().getBitmap(uri);
            // Wraps the cached bitmap with the context's resources so it draws at the right
            // density.
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        @Override
        public double getScale() {
            // scale factor of 1.0
            return 1;
        }

        @Override
        @NonNull
        public Uri getUri() {
            return Uri.parse(uri);
        }
    }
}
