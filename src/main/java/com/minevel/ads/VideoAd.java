/*
 * Loads a VAST video interstitial on top of the base ad request and shows it in
 * VideoInterstitialActivity. After the base load succeeds, onBaseAdLoaded parses the first ad unit
 * and starts two independent steps: a Volley GET on the media file URL and an overlay HTML load.
 * onVideoControllerPrepared and createOverlayLayout each set one ready flag and call
 * checkAndNotifyAdLoaded, so onAdLoaded fires only once both flags and the base load agree. showAd
 * hands the player, overlay and parsed ad to the activity, after which this object no longer
 * releases the player. Every outward event goes through a wrapper listener that records WIN and
 * IMPRESSION signals and queues the caller's callback on TaskRunner.
 */
package com.minevel.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.minevel.ads.common.AdUnitIdentifier;
import com.minevel.aistra.api.AdEvent;
import com.minevel.internal.ads.PlayerController;
import com.minevel.internal.ads.VideoInterstitialActivity;
import com.minevel.internal.ads.common.AdRequestBuilder;
import com.minevel.internal.ads.common.TaskRunner;
import com.minevel.internal.ads.common.ValueBinder;
import com.minevel.internal.ads.network.VolleyQueue;
import com.minevel.internal.ads.video.AdPayload;
import com.minevel.internal.ads.video.VideoOverlayConfig;
import com.minevel.internal.ads.video.OverlayHtmlLoader;
import com.minevel.internal.ads.video.PlayerOverlayView;
import com.minevel.internal.ads.video.VastAd;
import com.google.common.collect.ImmutableList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAd extends MinevelBaseAd implements MinevelBaseAd.BaseAdEventListener {
    /**
     * The wrapper built in the constructor; all internal code reports through it rather than
     * through the caller's listener.
     */
    private final EventListener mEventListener;
    private PlayerOverlayView playerOverlayLayout;
    private VastAd vastAdConfiguration;
    private PlayerController videoController;
    /**
     * Set by createOverlayLayout; one of the two readiness flags that isLoaded requires besides
     * the base load.
     */
    private boolean isPlayerOverlayLayoutReady = false;
    /**
     * Set by onVideoControllerPrepared; cleared at the start of each bid and on teardown.
     */
    private boolean isVideoControllerPrepared = false;
    /**
     * Set by destroy and destroyMembers so that a media-file check finishing later returns early
     * from onVideoFileChecked instead of building a player. A new successful bid clears it.
     */
    private boolean isLoadAbandoned = false;
    /**
     * True once showAd has given the controller to the activity. While true,
     * releaseVideoControllerIfOwned only drops the reference.
     */
    private boolean isVideoControllerHandedOver = false;
    /**
     * Holds Android Configuration values: 0 means not yet known, 1 portrait, 2 landscape. loadAd
     * fills 0 from the device, and buildAdRequestBody maps 1 and 2 to a source override.
     */
    private int orientation = 0;

    /**
     * Receives callbacks from VideoInterstitialActivity and forwards them through mEventListener,
     * so the wrapper's IMPRESSION signal is recorded on shown. Clicks also record a CLICK signal
     * here first.
     */
    public class VastVideoInterstitialActivityListener implements VideoInterstitialActivity.ActivityCallback {
        private VastVideoInterstitialActivityListener() {
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onShown() {
            VideoAd.this.mEventListener.onShown(VideoAd.this);
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onShowFail(MinevelError error) {
            VideoAd.this.mEventListener.onShowFail(error, VideoAd.this);
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onClick() {
            VideoAd.this.recordSignalEvent(AdEvent.CLICK);
            VideoAd.this.mEventListener.onViewClick(VideoAd.this);
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onClickFail(MinevelError error) {
            VideoAd.this.mEventListener.onViewClickFail(error, VideoAd.this);
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onVideoComplete() {
            VideoAd.this.mEventListener.onAdVideoComplete(VideoAd.this);
        }

        @Override // com.minevel.internal.ads.VideoInterstitialActivity.ActivityCallback
        public void onDismiss() {
            VideoAd.this.mEventListener.onDismiss(VideoAd.this);
        }
    }

    public interface EventListener {
        void onAdLoadFail(MinevelError minevelError, VideoAd videoAd);

        void onAdLoaded(VideoAd videoAd);

        void onAdNoBid(VideoAd videoAd);

        void onAdVideoComplete(VideoAd videoAd);

        void onDismiss(VideoAd videoAd);

        void onShowFail(MinevelError minevelError, VideoAd videoAd);

        void onShown(VideoAd videoAd);

        void onViewClick(VideoAd videoAd);

        void onViewClickFail(MinevelError minevelError, VideoAd videoAd);
    }

    public VideoAd(Context context, @NonNull AdUnitIdentifier identifier, final EventListener listener) {
        super(context, identifier);
        // Registers this object for base load results before any load can start.
        setBaseAdEventListener(this);
        // Forwards every event to the caller's listener through the task runner
        this.mEventListener = new EventListener() { // from class: com.minevel.ads.VideoAd.1
            // Each callback queues a VideoAdEventRunnable or VideoAdErrorRunnable whose integer
            // type selects the caller's method, so the codes here must match those classes.
            @Override // com.minevel.ads.VideoAd.EventListener
            public void onAdLoadFail(MinevelError error, VideoAd videoAd) {
                TaskRunner.execute(new VideoAdErrorRunnable(listener, error, videoAd, 0));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onAdLoaded(VideoAd videoAd) {
                // WIN is recorded here, and onAdLoaded is only called from checkAndNotifyAdLoaded,
                // so it counts only once the player and overlay are both ready.
                VideoAd.this.recordSignalEvent(AdEvent.WIN);
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 1));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onAdNoBid(VideoAd videoAd) {
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 5));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onShown(VideoAd videoAd) {
                VideoAd.this.recordSignalEvent(AdEvent.IMPRESSION);
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 0));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onShowFail(MinevelError error, VideoAd videoAd) {
                TaskRunner.execute(new VideoAdErrorRunnable(listener, error, videoAd, 2));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onViewClick(VideoAd videoAd) {
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 4));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onViewClickFail(MinevelError error, VideoAd videoAd) {
                TaskRunner.execute(new VideoAdErrorRunnable(listener, error, videoAd, 1));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onAdVideoComplete(VideoAd videoAd) {
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 3));
            }

            @Override // com.minevel.ads.VideoAd.EventListener
            public void onDismiss(VideoAd videoAd) {
                TaskRunner.execute(new VideoAdEventRunnable(listener, videoAd, 2));
            }
        };
    }

    /**
     * Marks the player prepared and reports loaded if the overlay is also ready. Paired with
     * createOverlayLayout, whichever of the two runs second triggers onAdLoaded.
     */
    public static void onVideoControllerPrepared(VideoAd videoAd) {
        videoAd.isVideoControllerPrepared = true;
        videoAd.checkAndNotifyAdLoaded();
    }

    private void checkAndNotifyAdLoaded() {
        // isLoaded also checks the base ad, so with either part missing nothing is reported, and
        // the other part's later call checks again.
        if (isLoaded()) {
            this.mEventListener.onAdLoaded(this);
        }
    }

    /**
     * Builds the overlay view on the ad's context with the bid's progress bar color and the given
     * string, then marks the overlay ready.
     */
    public static void createOverlayLayout(VideoAd videoAd, VideoOverlayConfig bidConfig, String str) {
        videoAd.playerOverlayLayout = new PlayerOverlayView(videoAd.getContext(), str, bidConfig.progressBarColor);
        videoAd.isPlayerOverlayLayoutReady = true;
        videoAd.checkAndNotifyAdLoaded();
    }

    /**
     * Tears down a failed load. The abandoned flag stops a pending media check from creating a
     * player, the cleared flags make isLoaded false, and the controller is released unless the
     * activity owns it.
     */
    private void destroyMembers() {
        this.isLoadAbandoned = true;
        this.isVideoControllerPrepared = false;
        this.isPlayerOverlayLayoutReady = false;
        this.vastAdConfiguration = null;
        releaseVideoControllerIfOwned();
        this.playerOverlayLayout = null;
    }

    /**
     * Reads adUnits[0].ad from the base response. A missing key or an empty array throws
     * JSONException, which onBaseAdLoaded reports as INVALID_JSON.
     */
    private JSONObject getAd() throws JSONException {
        JSONObject adJSON = getAdJSON();
        return adJSON.getJSONArray("adUnits").getJSONObject(0).getJSONObject("ad");
    }

    private VastAd getVastAdConfiguration() {
        return this.vastAdConfiguration;
    }

    /**
     * The media URL request failed: report VIDEO_FILE_ERROR first, then clear state so nothing
     * later marks the ad ready.
     */
    public static void onVideoFileCheckFailed(VideoAd videoAd, VolleyError volleyError) {
        Minevel.log("[Minevel SDK]", "Video file check failed: ", volleyError.toString());
        videoAd.mEventListener.onAdLoadFail(MinevelError.VIDEO_FILE_ERROR, videoAd);
        videoAd.destroyMembers();
    }

    /**
     * Builds a fresh player for the checked media URL in str and starts preparing it, with a
     * VideoAdCallbackAdapter as the prepare listener.
     */
    public static void onVideoFileChecked(VideoAd videoAd, String str, String str2) {
        // A destroy or a failed load since the request was sent leaves nothing to prepare.
        if (videoAd.isLoadAbandoned) {
            return;
        }
        // A reload can reach here with the previous player still owned, so that player is released
        // before being replaced. Clearing the handed-over flag makes the new player owned by this
        // ad.
        videoAd.releaseVideoControllerIfOwned();
        videoAd.isVideoControllerHandedOver = false;
        PlayerController playerController = new PlayerController(videoAd.getContext());
        videoAd.videoController = playerController;
        // str is parsed as the media item's URI and set as the player's only item.
        Uri parse = Uri.parse(str);
        ExoPlayer exoPlayer = playerController.player;
        int i = MediaItem.g;
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.b = parse;
        MediaItem mediaItem = builder.a();
        BasePlayer basePlayer = (BasePlayer) exoPlayer;
        basePlayer.getClass();
        basePlayer.M(ImmutableList.w(mediaItem));
        PlayerController playerController2 = videoAd.videoController;
        // The listener is attached before prepare() so the adapter is in place when preparation
        // completes.
        playerController2.prepareListener = new VideoAdCallbackAdapter(videoAd);
        AudioAttributes.Builder builder2 = new AudioAttributes.Builder();
        builder2.a = 0;
        builder2.a = 3;
        AudioAttributes audioAttributes = new AudioAttributes(builder2.a);
        playerController2.player.m(audioAttributes);
        // Plays at full volume. prepare() starts loading media so the player can be ready before
        // showAd.
        playerController2.player.setVolume(1.0f);
        playerController2.player.prepare();
    }

    /**
     * Reached through AdDispatchRunnable type 4, so the activity starts from a TaskRunner task
     * using the ad's context.
     */
    public static void startInterstitialActivity(VideoAd videoAd, Intent intent) {
        videoAd.getContext().startActivity(intent);
    }

    private void releaseVideoControllerIfOwned() {
        // The field is cleared in every case, so this ad never touches the old player again.
        PlayerController playerController = this.videoController;
        this.videoController = null;
        // Once handed to the interstitial activity, the controller is released there
        if (playerController != null && !this.isVideoControllerHandedOver) {
            TaskRunner.execute(new NativeVideoAdTask(playerController, 1));
        }
    }

    /**
     * Loads the overlay HTML; its result goes to a VideoUrlResponseHandler holding this ad and the
     * overlay config.
     */
    private void setupOverlayLayout(OverlayHtmlLoader overlayHtmlLoader, VideoOverlayConfig bidConfig) {
        overlayHtmlLoader.loadOverlay(getContext(), new VideoUrlResponseHandler(this, bidConfig));
    }

    /**
     * Sends a GET (Volley method 0) for the media file URL. Success goes to
     * VideoUrlResponseHandler with the URL, and failure goes to VideoAdCallbackAdapter.
     */
    private void setupVideoController(String str) {
        StringRequest request = new StringRequest(0, str, new VideoUrlResponseHandler(this, str), new VideoAdCallbackAdapter(this));
        VolleyQueue minevelVolley = getMinevelVolley();
        // Adds the request to the shared queue while holding the VolleyQueue's lock.
        synchronized (minevelVolley) {
            minevelVolley.getRequestQueue().add(request);
        }
    }

    @Override // com.minevel.ads.MinevelBaseAd
    public JSONObject buildAdRequestBody() throws JSONException {
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(getContext());
        adRequestBuilder.zoneId = getZoneId();
        int i = this.orientation;
        if (i == 2) {
            adRequestBuilder.sourceOverride = "l";
        } else if (i == 1) {
            adRequestBuilder.sourceOverride = "p";
        }
        return adRequestBuilder.build();
    }

    @Override // com.minevel.ads.MinevelBaseAd
    public void destroy() {
        // Set before releasing, so a media check arriving after destroy does nothing.
        this.isLoadAbandoned = true;
        releaseVideoControllerIfOwned();
        super.destroy();
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override // com.minevel.ads.MinevelBaseAd
    public boolean isLoaded() {
        // Ready only when the base response, the overlay view and the prepared player are all in
        // place; showAd checks this.
        return super.isLoaded() && this.isPlayerOverlayLayoutReady && this.isVideoControllerPrepared;
    }

    @Override // com.minevel.ads.MinevelBaseAd
    public void loadAd() {
        // Fills orientation only when unset, so a value from setOrientation, or the one taken at
        // the first load, is kept for later loads.
        if (this.orientation == 0) {
            this.orientation = getContext().getResources().getConfiguration().orientation;
        }
        super.loadAd();
    }

    @Override // com.minevel.ads.MinevelBaseAd.BaseAdEventListener
    public void onBaseAdLoadFail(MinevelError error) {
        Minevel.log("[Minevel SDK]", "BaseAdLoaded failed:", error.toString());
        this.mEventListener.onAdLoadFail(error, this);
    }

    @Override // com.minevel.ads.MinevelBaseAd.BaseAdEventListener
    public void onBaseAdLoaded(MinevelBaseAd baseAd, boolean isNoBid) {
        Minevel.log("[Minevel SDK]", "BaseAdLoaded. isNoBid=", isNoBid);
        // A no-bid response ends the load here, with no parsing or player setup.
        if (isNoBid) {
            this.mEventListener.onAdNoBid(this);
            return;
        }
        try {
            // Reset before parsing so that readiness from an earlier bid cannot make isLoaded true
            // for this one, and so the new media check is not ignored.
            this.isLoadAbandoned = false;
            this.isVideoControllerPrepared = false;
            this.isPlayerOverlayLayoutReady = false;
            VastAd vastAd = new VastAd(getAd());
            this.vastAdConfiguration = vastAd;
            setSignalBidObjId(vastAd.adId);
            // The media check and the overlay load run independently, and either may finish first.
            setupVideoController(this.vastAdConfiguration.linearCreative.mediaFile.url);
            setupOverlayLayout(this.vastAdConfiguration.overlayConfig, this.vastAdConfiguration.videoLayout);
        } catch (JSONException e) {
            Minevel.log("[Minevel SDK]", "BaseAdLoaded failed. JSONException=", e.getMessage());
            this.mEventListener.onAdLoadFail(MinevelError.INVALID_JSON, this);
            destroyMembers();
        } catch (Exception e2) {
            Minevel.log("[Minevel SDK]", "BaseAdLoaded failed. Exception=", e2.getMessage());
            this.mEventListener.onAdLoadFail(MinevelError.UNKNOWN_ERROR, this);
            destroyMembers();
        }
    }

    /**
     * Takes effect at the next loadAd and request build and in showAd's payload. Setting 0 makes
     * the next load read the device orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void showAd() {
        // When the ad is not ready, showAd logs and returns with no listener callback, so callers
        // get no onShowFail.
        if (!isLoaded()) {
            Minevel.log("[Minevel SDK]", "You are trying to show video ad before it is ready");
            return;
        }
        Intent intent = new Intent(getContext(), VideoInterstitialActivity.class);
        Bundle bundle = new Bundle();
        // The payload carries the parsed ad, the orientation, the overlay view, the player and a
        // new activity callback.
        AdPayload adPayload = new AdPayload(getVastAdConfiguration(), this.orientation, this.playerOverlayLayout, this.videoController, new VastVideoInterstitialActivityListener());
        // From here on, destroy and a reload leave the player to the activity.
        this.isVideoControllerHandedOver = true;
        // The activity side must read the bundle under VIDEO_INTENT_EXTRA_BUNDLE and the payload
        // under VIDEO_BUNDLE_BINDER.
        bundle.putBinder("VIDEO_BUNDLE_BINDER", new ValueBinder(adPayload));
        intent.putExtra("VIDEO_INTENT_EXTRA_BUNDLE", bundle);
        // Type 4 reaches AdDispatchRunnable's default branch, which calls
        // startInterstitialActivity.
        TaskRunner.execute(new AdDispatchRunnable(this, intent, 4));
    }
}
