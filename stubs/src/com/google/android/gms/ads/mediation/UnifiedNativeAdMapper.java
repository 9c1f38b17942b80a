// Stand-in for com.google.android.gms:play-services-ads (mediation adapter API), which no registry here serves.
// The stand-in SDK never calls adapters; these types let the app's custom-event adapters compile.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;
import com.google.android.gms.ads.formats.NativeAd;
import java.util.List;
import java.util.Map;

/** Maps a network's native ad onto the assets the app's NativeAdView shows. */
public abstract class UnifiedNativeAdMapper {
    /**
     * The SDK's mapper also stores a media content aspect ratio through its own setter and getter,
     * which this stub leaves out.
     */
    private String headline, body, callToAction, advertiser, price, store;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private Double starRating;
    private View mediaView;
    private View adChoicesContent;
    private boolean hasVideoContent;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;
    private Bundle extras = new Bundle();

    public String getHeadline() { return headline; }
    public void setHeadline(String v) { headline = v; }
    public String getBody() { return body; }
    public void setBody(String v) { body = v; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String v) { callToAction = v; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String v) { advertiser = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getStore() { return store; }
    public void setStore(String v) { store = v; }
    public NativeAd.Image getIcon() { return icon; }
    public void setIcon(NativeAd.Image v) { icon = v; }
    public List<NativeAd.Image> getImages() { return images; }
    public void setImages(List<NativeAd.Image> v) { images = v; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double v) { starRating = v; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View v) { mediaView = v; }
    public View getAdChoicesContent() { return adChoicesContent; }
    public void setAdChoicesContent(View v) { adChoicesContent = v; }
    public boolean hasVideoContent() { return hasVideoContent; }
    public void setHasVideoContent(boolean v) { hasVideoContent = v; }
    public boolean getOverrideClickHandling() { return overrideClickHandling; }
    public void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }
    public void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }
    public Bundle getExtras() { return extras; }
    public void setExtras(Bundle v) { extras = v; }

    public float getDuration() { return 0f; }
    public float getCurrentTime() { return 0f; }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }
}
