/*
 * Receives calls from the overlay page's script and turns them into actions on the video
 * interstitial activity: closing it, switching volume, firing tracking urls and opening
 * click-through urls. Every method only logs while activity is null, so the owning view must
 * assign it before script calls have any effect. Only the two close handlers move their work onto
 * the UI thread through runOnUiThread. The mute and url handlers act on the activity directly, on
 * whatever thread invokes them.
 */
package com.minevel.internal.ads.video;

import android.webkit.JavascriptInterface;

import com.minevel.ads.Minevel;
import com.minevel.ads.MinevelError;
import com.minevel.internal.ads.VideoInterstitialActivity;

/**
 * A class to communicate with the video player overlay script file.
 */
public final class JsBridge {
    private static final String TAG = "JsInterface";

    /**
     * Assigned through the setActivity methods of the overlay views; while it stays null, every
     * handler here only logs.
     */
    public VideoInterstitialActivity activity = null;

    @JavascriptInterface
    public void onCloseButtonClicked() {
        Minevel.log(TAG, "Close button clicked");
        if(this.activity != null)
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The normal close records a CLOSE event before dismissing, while the
                    // error-message close below dismisses without tracking one.
                    activity.trackEvent(VideoEvent.CLOSE);
                    activity.isDismissed = true;
                    activity.adListener.onDismiss();
                    activity.finish();
                }
            });
    }

    @JavascriptInterface
    public void onErrorMessageCloseButtonClicked() {
        Minevel.log(TAG, "Error message close button clicked");
        if(this.activity != null)
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.isDismissed = true;
                    activity.adListener.onDismiss();
                    activity.finish();
                }
            });
    }

    @JavascriptInterface
    public void onMuteButtonClicked(boolean isMuted) {
        Minevel.log(TAG, "Mute button clicked, muted: " + isMuted);
        if(activity != null) {
            if (isMuted) {
                // Unmuting always restores full volume 1.0 rather than any earlier level, and each
                // change is tracked as MUTE or UNMUTE.
                activity.playerController.player.setVolume(0.0f);
                activity.trackEvent(VideoEvent.MUTE);
            } else {
                activity.playerController.player.setVolume(1.0f);
                activity.trackEvent(VideoEvent.UNMUTE);
            }
        }
    }

    @JavascriptInterface
    public void trackCustomUrl(String url) {
        Minevel.log(TAG, "CustomUrlClicked");
        if(activity != null){
            activity.tracker.trackUrl(url, null);
        }
    }

    @JavascriptInterface
    public void openCustomUrl(String url) {
        Minevel.log(TAG, "CustomUrlClicked");
        if(activity != null) {
            if(!activity.openUrl(url)) Minevel.log("[Minevel SDK]", "Fail to open custom url");
        }
    }

    @JavascriptInterface
    public void openEndCardLandingUrl() {
        Minevel.log(TAG, "EndCardLandingUrlClicked");
        if(activity != null) {
            VastAd.EndCardCreative endCardCreative = this.activity.videoAd.endCardCreative;
            // With no end card creative the click is dropped silently: neither onClick nor
            // onClickFail is reported.
            if (endCardCreative == null) return;
            // Click-tracking urls fire and onClick is reported only once openUrl reports success;
            // a failed open reports UNKNOWN_ERROR to onClickFail instead.
            if (activity.openUrl(endCardCreative.companionClickThrough)) {
                activity.tracker.trackUrls(endCardCreative.companionClickTrackingUrls);
                activity.adListener.onClick();
            } else {
                Minevel.log("[Minevel SDK]","Fail to open end card landing url");
                activity.adListener.onClickFail(MinevelError.UNKNOWN_ERROR);
            }
        }
    }

    @JavascriptInterface
    public void openLinearLandingUrl() {
        Minevel.log(TAG, "LinearLandingUrlClicked");
        if(activity != null) {
            // Same success-then-track order as the end card click, but using the linear creative's
            // click-through and tracking urls.
            if(activity.openUrl(activity.videoAd.linearCreative.clickThrough)) {
                activity.tracker.trackUrls(activity.videoAd.linearCreative.clickTrackingUrls);
                activity.adListener.onClick();
            } else {
                Minevel.log("[Minevel SDK]", "Fail to open linear landing url");
                activity.adListener.onClickFail(MinevelError.UNKNOWN_ERROR);
            }
        }
    }
}
