/*
 * Full-screen activity that plays a VAST video ad handed over in the launching intent. onCreate
 * unpacks the AdPayload and links its PlayerController to this activity through an
 * ActivityPlaybackListener. It also places the video by guideline fractions and adds a hidden end
 * card if the ad has one. onResume sends the one-time start and impression tracking, resumes play
 * or repositions near the end, and starts the 500 ms progress ticker; onPause stops the ticker.
 * Completion and playback errors arrive through PlayerController's listener, which reads and
 * updates this activity's fields.
 */
package com.minevel.internal.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.common.BasePlayer;
import androidx.media3.ui.PlayerView;

import com.minevel.ads.Minevel;
import com.minevel.ads.MinevelError;
import com.minevel.ads.R;
import com.minevel.ads.common.BrowserUtil;
import com.minevel.internal.ads.common.ImmersiveMode;
import com.minevel.internal.ads.common.ValueBinder;
import com.minevel.internal.ads.network.EventTracker;
import com.minevel.internal.ads.video.AdPayload;
import com.minevel.internal.ads.video.OverlayWebView;
import com.minevel.internal.ads.video.PlayerOverlayView;
import com.minevel.internal.ads.video.VastAd;
import com.minevel.internal.ads.video.VideoEvent;

import java.util.List;

public class VideoInterstitialActivity extends Activity {
    public BrowserUtil browser;
    public ProgressPollHandler pollHandler;
    public PlayerOverlayView videoView;
    public PlayerView playerView;
    public ConstraintLayout container;

    public VastAd videoAd;
    public OverlayWebView endCardView;

    public PlayerController playerController;
    public ActivityCallback adListener;
    public EventTracker tracker;
    public long delay;

    public boolean closed = false;
    /**
     * Set once ENGAGED_VIEW has been tracked, so that event is sent at most once.
     */
    public boolean engaged = false;
    /**
     * False until the first onResume, which tells the first show apart from later resumes.
     */
    public boolean started = false;

    public static final int ZERO_INDEX = 0;

    @Override // android.app.Activity
    public final void onPause() {
        this.pollHandler.running = false;
        // PAUSE is tracked only when closed is false and the player's H() returns null; onResume
        // uses the same H() test before tracking RESUME.
        if (!this.closed && this.playerController.player.H() == null) {
            trackEvent(VideoEvent.PAUSE);
        }
        ((BasePlayer) this.playerController.player).p(false);
        super.onPause();
    }

    /**
     * Returns false instead of throwing when the browser helper fails, after logging the exception
     * message.
     */
    public final boolean openUrl(String str) {
        try {
            return this.browser.tryToOpenUrl(str);
        } catch (Exception e) {
            Minevel.log("[Minevel SDK]","Fail to open url:", e.getMessage());
            return false;
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        int reqOrientation;
        super.onCreate(bundle);

        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestWindowFeature has
        // to run before setContentView, so this order matters.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        ImmersiveMode.apply(this);

        setContentView(R.layout.minevel_sdk_activity_vastvideo);

        Intent intent = getIntent();

        Object fromBundle = null;
        // The payload travels as the value of a ValueBinder inside a bundle extra. A missing
        // intent, bundle or binder, or a binder of another type, leaves fromBundle null.
        Bundle bundle2 = intent != null ? intent.getBundleExtra("VIDEO_INTENT_EXTRA_BUNDLE") : null;
        if (bundle2 != null) {
            IBinder binder = bundle2.getBinder("VIDEO_BUNDLE_BINDER");
            fromBundle = (binder instanceof ValueBinder ? ((ValueBinder) binder).value : null);
        }
        if (!(fromBundle instanceof AdPayload)) {
            // Without a handed-over ad payload there is nothing to show.
            Minevel.log("[Minevel SDK]","Video interstitial has no valid ad payload (likely process recreation); finishing.");
            finish();
            return;
        }
        AdPayload adPayload = (AdPayload) fromBundle;

        this.videoAd = adPayload.vastAd;
        this.delay = this.videoAd.linearCreative.delay;
        PlayerOverlayView playerOverlayView = adPayload.timingConfig;
        this.videoView = playerOverlayView;
        playerOverlayView.setActivity(this);
        this.playerController = adPayload.eventListener;
        this.adListener = adPayload.activityCallback;
        this.tracker = new EventTracker(this);
        // Position 2 requests orientation 6 (sensor landscape); any other position, for example 0
        // or 1, requests 7 (sensor portrait).
        if (adPayload.position == 2) {
            reqOrientation = 6;
        } else {
            reqOrientation = 7;
        }
        setRequestedOrientation(reqOrientation);
        this.browser = new BrowserUtil(this);
        // Only the NATIVE agent turns the in-app browser off; every other agent turns it on.
        if (Minevel.getBrowserAgent() == Minevel.BrowserAgent.NATIVE) {
            this.browser.disableInternalBrowser();
        } else {
            this.browser.enableInternalBrowser();
        }

        this.playerView = (PlayerView) findViewById(R.id.videoView);

        PlayerController playerController = this.playerController;
        // Until this listener is attached, PlayerController's callbacks skip all activity-facing
        // steps, so earlier events reach no activity.
        playerController.playbackListener = new ActivityPlaybackListener(this);
        this.playerView.setPlayer(playerController.player);

        this.videoView.setIsSkippable(this.videoAd.linearCreative.skippable);
        this.videoView.setIsRewarded(this.videoAd.rewardConfig.rewarded);

        Guideline guideline = (Guideline) findViewById(R.id.video_top_guide);
        Guideline guideline2 = (Guideline) findViewById(R.id.video_bottom_guide);
        Guideline guideline3 = (Guideline) findViewById(R.id.video_left_guide);
        Guideline guideline4 = (Guideline) findViewById(R.id.video_right_guide);
        // Guideline percents are fractions of the container: top 0.1 and bottom 0.9 give the video
        // the middle 80% of the height.
        guideline.setGuidelinePercent(this.videoAd.videoLayout.top);
        guideline2.setGuidelinePercent(this.videoAd.videoLayout.bottom);
        guideline3.setGuidelinePercent(this.videoAd.videoLayout.left);
        guideline4.setGuidelinePercent(this.videoAd.videoLayout.right);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.minevel_sdk_video_container);
        this.container = constraintLayout;
        constraintLayout.addView(this.videoView, -1, -1);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // would abort onCreate.
        this.container.setBackgroundColor(Color.parseColor(this.videoAd.videoLayout.backgroundColor));
        // A Handler built with no arguments uses this thread's looper, so the ticker runs on the
        // main thread.
        this.pollHandler = new ProgressPollHandler(this, new Handler());

        VastAd.EndCardCreative endCardCreative = this.videoAd.endCardCreative;
        // The end card is added now but kept GONE (8); PlayerController makes it VISIBLE when the
        // video ends.
        if (endCardCreative != null) {
            OverlayWebView overlayWebView = new OverlayWebView(this, endCardCreative.htmlResource);
            this.endCardView = overlayWebView;
            overlayWebView.setActivity(this);
            this.container.addView(this.endCardView, -1, -1);
            this.endCardView.setVisibility(8);
        }
    }

    public static interface ActivityCallback {
        void onVideoComplete();

        void onDismiss();

        void onShown();

        void onShowFail(MinevelError errorCode);

        void onClick();

        void onClickFail(MinevelError errorCode);
    }

    /**
     * The body is empty, so the back key neither closes the ad nor stops playback.
     */
    @Override // android.app.Activity, android.view.Window.Callback
    public final void onBackPressed() {
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // The first resume of this activity instance tracks START, CREATIVE_VIEW and impressions
        // and calls onShown. Later resumes track RESUME only when H() returns null.
        if (!this.started) {
            this.started = true;
            trackEvent(VideoEvent.START);
            trackEvent(VideoEvent.CREATIVE_VIEW);
            this.tracker.track(this.videoAd.impressionUrls);
            this.adListener.onShown();
        } else if (this.playerController.player.H() == null) {
            trackEvent(VideoEvent.RESUME);
        }
        PlayerController playerController0 = this.playerController;
        // After the end, the player gets T(5, duration - 500) instead of p(true): 14500 for a
        // 15000 ms video. -9223372036854775807 is Media3's unset-time value, and this step is
        // skipped for it.
        if (playerController0.ended) {
            long duration = playerController0.player.getDuration();
            if (duration != -9223372036854775807L) {
                ((BasePlayer) playerController0.player).T(5, duration - 500);
            }
        } else if (playerController0.player.H() == null) {
            ((BasePlayer) playerController0.player).p(true);
        }
        PlayerController playerController2 = this.playerController;
        if (playerController2.ended) {
            return;
        }
        ProgressPollHandler ticker = this.pollHandler;
        // Returning when the ticker is already running avoids posting it a second time.
        if (ticker.running) {
            return;
        }
        ticker.intervalMillis = 500L;
        ticker.running = true;
        // Removing pending callbacks before posting keeps at most one queued run of the ticker.
        ticker.handler.removeCallbacks(ticker);
        ticker.handler.post(ticker);
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        this.browser = null;
        PlayerController playerController = this.playerController;
        // playerController is still null when onCreate finished early for lack of a payload, hence
        // the check.
        if (playerController != null) {
            playerController.player.release();
        }
    }

    /**
     * Looks up the linear creative's URLs for the event. With no entry nothing is logged or sent;
     * otherwise each URL goes to trackUrl with a null second argument.
     */
    public final void trackEvent(VideoEvent videoEvent) {
        List<String> list = this.videoAd.linearCreative.trackingEvents.urlsByEvent.get(videoEvent);
        if (list != null) {
            Minevel.log("[Minevel SDK]","TrackEventType: ", videoEvent.toString());
            for (String url : list) {
                this.tracker.trackUrl(url, null);
            }
        }
    }
}
