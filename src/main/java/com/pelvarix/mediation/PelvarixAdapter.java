/*
 * Connects the Google Mobile Ads mediation API to the evrerio SDK for banner, interstitial and
 * native ads. Each load method reads a key from the server parameters and builds a VponAdRequest
 * through a shared builder. That builder checks the SDK version, copies content extras and adds
 * the obstruction views. The load then starts with listeners that post every SDK event to a
 * main-looper Handler. The mediation callback returned by onSuccess is stored in a per-format
 * field, and later events are forwarded only while that field is non-null. The adapter instance
 * itself supplies the banner view and shows the interstitial.
 */
package com.pelvarix.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.evrerio.ads.VponAdListener;
import com.evrerio.ads.VponAdLoader;
import com.evrerio.ads.VponAdRequest;
import com.evrerio.ads.VponAdSize;
import com.evrerio.ads.VponBanner;
import com.evrerio.ads.VponFullScreenContentCallback;
import com.evrerio.ads.VponInterstitialAd;
import com.evrerio.ads.VponInterstitialAdLoadCallback;
import com.evrerio.pojo.VponObstructView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PelvarixAdapter extends Adapter implements MediationBannerAd, MediationInterstitialAd {

    /**
     * getVersionInfo parses this into 2, 3, 0, and it feeds the log tag. The version-check message
     * and the log tag in NativeImageDownloadListener repeat "2.3.0" as literals, so they must
     * change together.
     */
    private static final String ADAPTER_VERSION = "2.3.0";
    private static final String LT = "PELVARIX_ADAPTER("+ ADAPTER_VERSION+")";
    /**
     * Same value as VPON_SDK_ERROR_DOMAIN. The native and image-download paths use this public
     * field, and banner errors use the private one.
     */
    public static final String domain = "com.evrerio";
    private static final String VPON_SDK_ERROR_DOMAIN = "com.evrerio";
    /**
     * Banner and interstitial loads read their license key under "pubid"; loadNativeAd reads
     * "parameter" instead.
     */
    private static final String AD_UNIT_KEY = "pubid";
    public static final String AD_CONTENT_URL = "contentURL";
    public static final String AD_CONTENT_DATA = "contentData";
    /**
     * A 320x50 size built here so that a custom 320x50 request maps the same way as AdSize.BANNER.
     */
    public static final AdSize admobBannerSize = new AdSize(320, 50);

    /**
     * Static, so obstruction views registered by license key are shared by every adapter instance;
     * getGeneralVponBuilder looks them up on each request.
     */
    private static VponObstruction vponObstruction = new VponObstruction();

    /**
     * Per-instance state holding, for each format, the SDK object and the mediation callback
     * obtained from onSuccess. A new load of the same format on one instance overwrites these
     * fields.
     */
    private VponBanner vponBanner = null;
    private MediationBannerAdCallback mediationBannerAdCallback = null;
    private VponInterstitialAd interstitialAd = null;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback = null;

    /**
     * Holds the VponAdLoader built in loadNativeAd. NativeImageDownloadListener reads it back
     * through getVponNativeAd and passes it to the native ad mapper.
     */
    private VponAdLoader vponNativeAd = null;
    private MediationNativeAdCallback mediationNativeAdCallback = null;


    /**
     * Static wrappers let classes in the package report a missing license key as
     * ERROR_CODE_INVALID_REQUEST with the message "vpon license key null", delivered
     * synchronously.
     */
    public static void failNativeAdLicenseKeyMissing(MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        reportNativeAdLicenseKeyMissing(callback);
    }

    public static void failBannerAdLicenseKeyMissing(MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        reportBannerAdLicenseKeyMissing(callback);
    }

    /**
     * Static accessors give the listener classes and the anonymous runnables access to the
     * per-instance fields; they take the adapter explicitly and do not null-check it.
     */
    public static MediationBannerAdCallback getMediationBannerAdCallback(PelvarixAdapter adapter) {
        return adapter.mediationBannerAdCallback;
    }

    public static void setInterstitialAd(PelvarixAdapter adapter, VponInterstitialAd interstitialAd) {
        adapter.interstitialAd = interstitialAd;
    }

    public static MediationInterstitialAdCallback getMediationInterstitialAdCallback(PelvarixAdapter adapter) {
        return adapter.mediationInterstitialAdCallback;
    }

    public static MediationNativeAdCallback getMediationNativeAdCallback(PelvarixAdapter adapter) {
        return adapter.mediationNativeAdCallback;
    }

    public static VponAdLoader getVponNativeAd(PelvarixAdapter adapter) {
        return adapter.vponNativeAd;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
    }

    /**
     * Rejects Vpon SDK versions below 5.0.0 by throwing IllegalArgumentException, which stops the
     * load before any request is built. The first character of VERSION is dropped before
     * splitting, so "v5.1.2" yields 5, 1, 2. It throws whenever the major part is at most 4,
     * so 4.9.9 and 4.10.0 throw and 5.0.0 passes. Fewer than three
     * parts, or a non-numeric part, throws an unchecked exception from the indexing or the parse.
     */
    private void checkVersionValidation() {
        String sdkVersion = VponAdRequest.VERSION.substring(1);
        String[] sdkVersionArray = sdkVersion.split("\\.");
        int bigInt = Integer.parseInt(sdkVersionArray[0]);
        int middleInt = Integer.parseInt(sdkVersionArray[1]);
        int smallInt = Integer.parseInt(sdkVersionArray[2]);
        if (bigInt <= 4) {
            throw new IllegalArgumentException("Current mediation adapter(2.3.0) only support to v5.0.0 and above");
        }

    }

    /**
     * Shared request setup for all three formats. It calls the version check first, so an SDK
     * below 5 throws IllegalArgumentException out of the load method before any builder exists.
     */
    private VponAdRequest.Builder getGeneralVponBuilder(Context context, Bundle extras, String vponPubId) {
        checkVersionValidation();
        VponAdRequest.Builder builder = new VponAdRequest.Builder();
        // Extras are copied only when the value has the expected type: a contentURL that is not a
        // String is ignored, and so is a contentData that is not a HashMap. A null Bundle skips
        // both. The HashMap cast is unchecked, so its entries are assumed to map String to String.
        if (extras != null && extras.get(AD_CONTENT_URL) instanceof String) {
            builder.setContentUrl((String) extras.get(AD_CONTENT_URL));
        }
        if (extras != null && extras.get(AD_CONTENT_DATA) instanceof HashMap<?, ?>) {
            builder.setContentData((HashMap<String, String>) extras.get(AD_CONTENT_DATA));
        }
        // Views registered for this license key are added in list order; a null list adds none.
        List<VponObstructView> vponObstructViews = vponObstruction.getViewsByLicenseKey(vponPubId);
        if (vponObstructViews != null) {
            for (VponObstructView vponObstructView : vponObstructViews) {
                builder.addFriendlyObstruction(vponObstructView.getObstructView(), vponObstructView.getPurpose(), vponObstructView.getDescription());
            }
        }
        // Auto refresh is turned off for every request, whatever the format.
        builder.setAutoRefresh(false);
        return builder;
    }

    private VponAdRequest getVponAdRequestByMediationAdRequest(MediationAdConfiguration mediationAdRequest, Context context, Bundle extras, String vponPubId) {
        VponAdRequest.Builder builder = getGeneralVponBuilder(context,extras,vponPubId);
        // The child-directed flag comes from the mediation configuration and is the only
        // per-request setting added on top of the shared builder.
        builder.tagForChildDirectedTreatment(mediationAdRequest.taggedForChildDirectedTreatment());
        return builder.build();
    }

    // Banner

    private VponAdSize getVponAdSizeByAdSize(AdSize adSize) {
        // Sizes are matched by equality, and the first match wins. For example, 320x50, given
        // either as AdSize.BANNER or as admobBannerSize, gives VponAdSize.BANNER. SMART_BANNER
        // gives BANNER too.
        if (adSize.equals(AdSize.BANNER) || adSize.equals(admobBannerSize)) {
            return VponAdSize.BANNER;
        } else if (adSize.equals(AdSize.SMART_BANNER)) {
            return VponAdSize.BANNER;
        } else if (adSize.equals(AdSize.FULL_BANNER)) {
            return VponAdSize.IAB_BANNER;
        } else if (adSize.equals(AdSize.MEDIUM_RECTANGLE)) {
            return VponAdSize.IAB_MRECT;
        } else if (adSize.equals(AdSize.LEADERBOARD)) {
            return VponAdSize.IAB_LEADERBOARD;
        } else if (adSize.equals(AdSize.LARGE_BANNER)) {
            return VponAdSize.LARGE_BANNER;
        }
        // Any size outside the list, such as 336x280, becomes a custom VponAdSize with the same
        // width and height.
        return new VponAdSize(adSize.getWidth(), adSize.getHeight());
    }

    /**
     * When the server parameters contain "pubid", builds the request, creates a VponBanner with
     * the mapped size, attaches a listener and calls loadAd. Without the key it posts an
     * AdLoadFailureRunnable with code 2. The banner field is set before loading, so getView can
     * return it once onSuccess has run.
     */
    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Log.d(LT, "enter requestBannerAd");
        WeakReference<Context> contextWeakReference = new WeakReference<>(mediationBannerAdConfiguration.getContext());
        // A new Handler on the context's main looper for this load; every SDK callback below is
        // posted through it, so the mediation callbacks run on the main thread whichever thread
        // the SDK uses.
        Handler mainHandler = new Handler(mediationBannerAdConfiguration.getContext().getMainLooper());
        // Only the presence of the key is checked, so a key mapped to null goes through as a null
        // license key.
        if (mediationBannerAdConfiguration.getServerParameters().containsKey(AD_UNIT_KEY)) {
            String adUnitKey = mediationBannerAdConfiguration.getServerParameters().getString(AD_UNIT_KEY);
            AdSize adSize = mediationBannerAdConfiguration.getAdSize();
            VponAdSize vponAdSize = getVponAdSizeByAdSize(adSize);
            VponAdRequest request = getVponAdRequestByMediationAdRequest(mediationBannerAdConfiguration, contextWeakReference.get(), mediationBannerAdConfiguration.getMediationExtras(), adUnitKey);
            vponBanner = new VponBanner(contextWeakReference.get(), adUnitKey, vponAdSize);
            // Each event reads the stored banner callback when its runnable runs and skips while
            // it is null, which holds until the runnable posted by onAdLoaded has stored it.
            vponBanner.setAdListener(new VponAdListener() {
                @Override
                public void onAdClicked() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this) != null) {
                                PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this).reportAdClicked();
                            }
                        }
                    });
                }

                @Override
                public void onAdClosed() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this) != null) {
                                PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this).onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failure goes to the load callback, not the stored banner callback,
                            // with the SDK code mapped; for example the SDK's INVALID_REQUEST code
                            // becomes AdRequest.ERROR_CODE_INVALID_REQUEST.
                            mediationAdLoadCallback.onFailure(new AdError(mapVponErrorCodeToAdMopErrorCode(errorCode), "onAdFailedToLoad", VPON_SDK_ERROR_DOMAIN));
                        }
                    });
                }

                @Override
                public void onAdImpression() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this) != null) {
                                PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this).reportAdImpression();
                            }
                        }
                    });
                }

                @Override
                public void onAdLeftApplication() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this) != null) {
                                PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this).onAdLeftApplication();
                            }
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // onSuccess returns the banner callback that every later banner event
                            // uses. This adapter is passed in as the MediationBannerAd, so getView
                            // supplies the view.
                            setMediationBannerAdCallback(PelvarixAdapter.this, mediationAdLoadCallback.onSuccess(PelvarixAdapter.this));
                        }
                    });
                }

                @Override
                public void onAdOpened() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this) != null) {
                                PelvarixAdapter.getMediationBannerAdCallback(PelvarixAdapter.this).onAdOpened();
                            }
                        }
                    });
                }
            });
            vponBanner.loadAd(request);
            return;
        }
        mainHandler.post(new AdLoadFailureRunnable(mediationAdLoadCallback, 2));
    }

    /**
     * Both missing-key reporters deliver on the calling thread, unlike the load paths, which post
     * to the main handler.
     */
    private static void reportBannerAdLicenseKeyMissing(MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "vpon license key null", VPON_SDK_ERROR_DOMAIN));
    }

    private static void reportNativeAdLicenseKeyMissing(MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        callback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "vpon license key null", VPON_SDK_ERROR_DOMAIN));
    }

    // Adapter callback error code mapping

    private int mapVponErrorCodeToAdMopErrorCode(int errorCode) {
        // Checks each SDK error code in turn. NO_FILL yields the literal 9, NETWORK_ERROR yields
        // ERROR_CODE_NETWORK_ERROR, and INTERNAL_ERROR yields ERROR_CODE_INTERNAL_ERROR.
        // INVALID_REQUEST yields ERROR_CODE_INVALID_REQUEST. Any code matching none of the four
        // also falls back to ERROR_CODE_INTERNAL_ERROR.
        if (errorCode == VponAdRequest.VponErrorCode.NO_FILL.getErrorCode()) {
            return 9;
        } else if (errorCode == VponAdRequest.VponErrorCode.NETWORK_ERROR.getErrorCode()) {
            return AdRequest.ERROR_CODE_NETWORK_ERROR;
        } else if (errorCode == VponAdRequest.VponErrorCode.INTERNAL_ERROR.getErrorCode()) {
            return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        } else if (errorCode == VponAdRequest.VponErrorCode.INVALID_REQUEST.getErrorCode()) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        } else {
            return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the banner created by the latest loadBannerAd on this instance.
        Log.d(LT, "getView");
        return vponBanner;
    }

    /**
     * Exposes the shared static registry, so views registered through it apply to the later
     * requests of every adapter instance.
     */
    public static VponObstruction getVponObstruction() {
        return vponObstruction;
    }

    /**
     * Used by the posted success runnables and by NativeImageDownloadListener to store the
     * callback that onSuccess returns.
     */
    public static void setMediationBannerAdCallback(PelvarixAdapter pelvarixAdapter, MediationBannerAdCallback mediationBannerAdCallback) {
        pelvarixAdapter.mediationBannerAdCallback = mediationBannerAdCallback;
    }

    public static void setMediationInterstitialAdCallback(PelvarixAdapter pelvarixAdapter, MediationInterstitialAdCallback mediationInterstitialAdCallback) {
        pelvarixAdapter.mediationInterstitialAdCallback = mediationInterstitialAdCallback;
    }

    public static void setMediationNativeAdCallback(PelvarixAdapter pelvarixAdapter, MediationNativeAdCallback mediationNativeAdCallback) {
        pelvarixAdapter.mediationNativeAdCallback = mediationNativeAdCallback;
    }

    /**
     * Static bridge that lets the listener classes use the private error-code mapping.
     */
    public static int mapVponErrorCode(PelvarixAdapter pelvarixAdapter, int errorCode) {
        return pelvarixAdapter.mapVponErrorCodeToAdMopErrorCode(errorCode);
    }

    // Interstitial

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // With "pubid" present, builds the request and calls VponInterstitialAd.load. The loaded
        // ad gets a full-screen callback, is stored for showAd, and success is then posted to the
        // main handler. Without the key, an ERROR_CODE_INVALID_REQUEST failure is posted instead.
        Log.d(LT, "enter requestInterstitialAd");
        WeakReference<Context> contextWeakReference = new WeakReference<>(mediationInterstitialAdConfiguration.getContext());
        Handler mainHandler = new Handler(mediationInterstitialAdConfiguration.getContext().getMainLooper());
        if (mediationInterstitialAdConfiguration.getServerParameters().containsKey(AD_UNIT_KEY)) {
            String adUnitKey = mediationInterstitialAdConfiguration.getServerParameters().getString(AD_UNIT_KEY);
            Log.d(LT, "key:" + adUnitKey);
            VponAdRequest vponAdRequest = getVponAdRequestByMediationAdRequest(mediationInterstitialAdConfiguration, contextWeakReference.get(), mediationInterstitialAdConfiguration.getMediationExtras(), adUnitKey);

            VponInterstitialAd.load(
                    contextWeakReference.get(),
                    adUnitKey,
                    vponAdRequest,
                    new VponInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(VponInterstitialAd interstitialAd) {
                            Log.d(LT, "IS onAdLoaded callback");
                            // Each override calls super first and then posts the forward. Events
                            // are forwarded only after the posted onSuccess has stored the
                            // interstitial callback.
                            interstitialAd.setFullScreenContentCallback(new VponFullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this) != null) {
                                                PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this).reportAdClicked();
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this) != null) {
                                                PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this).onAdClosed();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(int errorCode) {
                                    super.onAdFailedToShowFullScreenContent(errorCode);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this) != null) {
                                                // The AdError keeps the SDK's raw show error code
                                                // rather than a mapped one, with reason text from
                                                // getFullScreenErrorReason; code 2, for example,
                                                // gives "NOT_READY".
                                                PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this).onAdFailedToShow(new AdError(errorCode, getFullScreenErrorReason(PelvarixAdapter.this, errorCode), VPON_SDK_ERROR_DOMAIN));
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this) != null) {
                                                PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this).reportAdImpression();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Clearing the stored ad once it is shown makes a later showAd
                                    // call do nothing until another load succeeds.
                                    PelvarixAdapter.setInterstitialAd(PelvarixAdapter.this, null);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this) != null) {
                                                PelvarixAdapter.getMediationInterstitialAdCallback(PelvarixAdapter.this).onAdOpened();
                                            }
                                        }
                                    });
                                }
                            });
                            // Stored only after the full-screen callback is attached, so showAd
                            // always shows an ad whose events are already wired.
                            PelvarixAdapter.setInterstitialAd(PelvarixAdapter.this, interstitialAd);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Until this posted runnable stores the callback, full-screen
                                    // events find it null and are dropped.
                                    setMediationInterstitialAdCallback(PelvarixAdapter.this, mediationAdLoadCallback.onSuccess(PelvarixAdapter.this));
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull VponAdRequest.VponErrorCode adError) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(LT, "vpon onAdFailedToLoad");
                                    // The VponErrorCode's numeric code goes through the same
                                    // mapping as banner failures.
                                    mediationAdLoadCallback.onFailure(new AdError(mapVponErrorCodeToAdMopErrorCode(adError.getErrorCode()), "", ""));
                                }
                            });

                        }
                    });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mediationAdLoadCallback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "INVALID REQUEST", "Fail to get vpon license key."));
                Log.d(LT, "invalid request license key not found");
            }
        });
    }

    /**
     * Shows only the ad stored by the latest successful load; before a load or after a show the
     * field is null and nothing happens.
     */
    @Override
    public void showAd(@NonNull Context context) {
        Log.d(LT, "IS onAdLoaded showAd");
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    public static String getFullScreenErrorReason(PelvarixAdapter pelvarixAdapter, int error) {
        return pelvarixAdapter.getFullScreenErrorCodeReason(error);
    }

    private String getFullScreenErrorCodeReason(int error) {
        // Codes 1 to 4 map to fixed names, for example 3 to "APP_NOT_FOREGROUND"; any other value,
        // including 0 or a negative, gives "INTERNAL_ERROR".
        switch (error) {
            case 1:
                return "AD_REUSED";
            case 2:
                return "NOT_READY";
            case 3:
                return "APP_NOT_FOREGROUND";
            case 4:
                return "MEDIATION_SHOW_ERROR";
        }
        return "INTERNAL_ERROR";
    }

    // Native
    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        // Native ads read the license key from "parameter", not "pubid". Two listeners share the
        // handler and the load callback: NativeAdListener relays events and failures, and
        // NativeAdLoadedListener starts the icon download that completes the load.
        Log.d(LT, "enter loadNativeAd");
        WeakReference<Context> contextWeakReference = new WeakReference<>(mediationNativeAdConfiguration.getContext());
        Handler mainHandler = new Handler(mediationNativeAdConfiguration.getContext().getMainLooper());
        String licenseKey = mediationNativeAdConfiguration.getServerParameters().getString("parameter");
        // getString returns null both when the key is absent and when it maps to null, so either
        // case posts an AdLoadFailureRunnable with code 1 and stops here.
        if (licenseKey == null) {
            mainHandler.post(new AdLoadFailureRunnable(mediationAdLoadCallback, 1));
            return;
        }

        NativeAdListener nativeAdListener = new NativeAdListener(PelvarixAdapter.this,mainHandler,mediationAdLoadCallback);
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(PelvarixAdapter.this,mainHandler,mediationAdLoadCallback,contextWeakReference);

        // The loader is stored on the adapter before loadAd because the image-download success
        // path reads it back for the mapper.
        vponNativeAd = new VponAdLoader.Builder(contextWeakReference.get(), licenseKey)
                .forNativeAd(nativeAdLoadedListener)
                .withAdListener(nativeAdListener).build();
        // The version check inside runs after the loader is built and stored, so on an old SDK the
        // field is set but loadAd is never reached.
        VponAdRequest request = getVponAdRequestByMediationAdRequest(mediationNativeAdConfiguration, contextWeakReference.get(), mediationNativeAdConfiguration.getMediationExtras(), licenseKey);
        vponNativeAd.loadAd(request);
    }

    // Adapter getSDKVersionInfo

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // Drops the first character of the SDK version, splits the rest on dots and uses the
        // first three parts, ignoring any beyond. A
        // string with fewer than three parts gives 0.0.0. A non-numeric part throws
        // NumberFormatException instead of reaching that fallback.
        String versionStr = VponAdRequest.VERSION.substring(1);
        String[] versions = versionStr.split("\\.");
        if (versions != null && versions.length >= 3) {
            int major = Integer.parseInt(versions[0]);
            int minor = Integer.parseInt(versions[1]);
            int micro = Integer.parseInt(versions[2]);
            return new VersionInfo(major, minor, micro);
        }
        Log.d(LT, "getSDKVersionInfo format error.");
        return new VersionInfo(0, 0, 0);
    }

    /**
     * Parses ADAPTER_VERSION with no leading character stripped, so "2.3.0" gives VersionInfo(2,
     * 3, 0); the 0.0.0 fallback applies only with fewer than three dot-separated parts.
     */
    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        String versionStr = ADAPTER_VERSION;
        String[] versions = versionStr.split("\\.");
        if (versions != null && versions.length >= 3) {
            int major = Integer.parseInt(versions[0]);
            int minor = Integer.parseInt(versions[1]);
            int micro = Integer.parseInt(versions[2]);
            return new VersionInfo(major, minor, micro);
        }
        Log.d(LT, "getVersionInfo format error.");
        return new VersionInfo(0, 0, 0);
    }
}
