/*
 * Bridges Google Mobile Ads mediation requests to the Branelin SDK for banner, interstitial and
 * native formats. Each load method reads the ad unit id from the "parameter" server key and
 * releases the held ad of that kind. It then builds a new SDK object with a listener and starts
 * the request. The listener turns SDK events into calls on the mediation load callback and on the
 * per-ad callback that onSuccess returns. initialize registers activity lifecycle callbacks on the
 * Application that pause and resume the held banner and release every held ad when an activity is
 * destroyed; finalize repeats that release and unregisters the callbacks.
 */
package com.branelin.mobileads.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.branelin.mobileads.Ad2MediationBannerAd;
import com.branelin.mobileads.Ad2MediationInterstitialAd;
import com.branelin.mobileads.BranelinErrorCode;
import com.branelin.mobileads.BranelinInterstitial;
import com.branelin.mobileads.BranelinView;
import com.branelin.nativeads.Ad2NativeAdMapper;
import com.branelin.nativeads.BranelinNative;
import com.branelin.nativeads.NativeErrorCode;
import com.branelin.nativeads.NativeResponse;
import com.branelin.nativeads.RequestParameters;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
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

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Mediation adapter that serves banner, interstitial and native ads through the Branelin SDK. It
 * holds at most one ad of each kind, and a new load of a kind releases the previous one.
 */
public class GADAdapter extends Adapter {

  /**
   * Set by the matching load method and nulled by the matching destroy helper, so null means
   * nothing of that kind is held.
   */
  private BranelinView bannerView = null;
  private BranelinInterstitial interstitialAd = null;
  private BranelinNative nativeAd;

  /**
   * Weak reference to the Application from initialize, so the adapter does not keep it reachable;
   * finalize reads it to unregister lifecycleCallbacks. It is a raw type, so the value needs a
   * cast where it is used.
   */
  private WeakReference appRef = null;
  /**
   * Set in initialize and cleared by onActivityDestroyed after unregistering, so null means there
   * is nothing left to unregister.
   */
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

  /**
   * Converts the AdMob banner size into the "WxH" string the SDK view takes. Only three sizes are
   * matched by equals, so for example AdSize.LARGE_BANNER falls through to "320x50".
   */
  private String adSizeToString(AdSize adSize) {
    // A missing size falls back to the same "320x50" default.
    if (adSize == null)
      return "320x50";

    if (adSize.equals(AdSize.BANNER))
      return "320x50";
    else if (adSize.equals(AdSize.MEDIUM_RECTANGLE))
      return "300x250";
    else if (adSize.equals(AdSize.LEADERBOARD))
      return "728x90";

    return "320x50";
  }

  // Maps the SDK error ordinal to an AdMob error code.
  private int mapErrorCode(BranelinErrorCode errorCode) {
    // Switching on ordinal() ties this mapping to the declaration order of BranelinErrorCode, so
    // reordering its constants silently changes the result. Unlisted ordinals return 0, the same
    // value as AdRequest.ERROR_CODE_INTERNAL_ERROR.
    switch (errorCode.ordinal()) {
      // For example, ordinal 0 or 3 gives ERROR_CODE_NO_FILL, while ordinal 2 hits the default and
      // gives 0.
      case 0:
      case 3:
        return AdRequest.ERROR_CODE_NO_FILL;

      case 11:
        return AdRequest.ERROR_CODE_NETWORK_ERROR;

      case 5:
        return AdRequest.ERROR_CODE_INVALID_REQUEST;

      case 6:
        return AdRequest.ERROR_CODE_NETWORK_ERROR;

      case 7:
        return AdRequest.ERROR_CODE_NO_FILL;

      case 8:
        return AdRequest.ERROR_CODE_NETWORK_ERROR;

      default:
        return 0;
    }
  }

  // Maps the native error ordinal to an AdMob error code.
  private int mapNativeErrorCode(NativeErrorCode errorCode) {
    // Uses the same ordinal scheme as mapErrorCode and likewise depends on the declaration order
    // of NativeErrorCode. For example, ordinal 12 gives ERROR_CODE_INVALID_REQUEST, and ordinal 1
    // gives 0.
    switch (errorCode.ordinal()) {
      case 3:
        return AdRequest.ERROR_CODE_INVALID_REQUEST;

      case 6:
      case 8:
      case 9:
        return AdRequest.ERROR_CODE_NETWORK_ERROR;

      case 10:
        return AdRequest.ERROR_CODE_NO_FILL;

      case 11:
        return AdRequest.ERROR_CODE_NETWORK_ERROR;

      case 12:
        return AdRequest.ERROR_CODE_INVALID_REQUEST;

      default:
        return 0;
    }
  }

  /**
   * Calls j on the held view, then drops the field, so a repeat call, or a call before any load,
   * does nothing.
   */
  private void destroyBannerView() {
    if (bannerView != null) {
      bannerView.j();
      bannerView = null;
    }
  }

  private void destroyInterstitialAd() {
    if (interstitialAd != null) {
      interstitialAd.i();
      interstitialAd = null;
    }
  }

  private void destroyNativeAd() {
    if (nativeAd != null) {
      nativeAd.g();
      nativeAd = null;
    }
  }

  /**
   * Releases all three kinds; onActivityDestroyed and finalize both use it.
   */
  private void onDestroy() {
    destroyBannerView();
    destroyInterstitialAd();
    destroyNativeAd();
  }

  /**
   * Pause and resume reach only the banner; the interstitial and native objects get no lifecycle
   * events from here.
   */
  private void onPause() {
    if (bannerView != null) {
      bannerView.r();
    }
  }

  private void onResume() {
    if (bannerView != null) {
      bannerView.p();
    }
  }

  /**
   * Runs during garbage collection rather than at a defined time. It releases the ads first, then
   * unregisters the callbacks only if the Application is still reachable and onActivityDestroyed
   * has not already cleared them.
   */
  @Override
  protected void finalize() throws Throwable {
    onDestroy();
    if (appRef != null && appRef.get() != null && lifecycleCallbacks != null) {
      ((Application)appRef.get()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    super.finalize();
  }

  @NonNull
  @Override
  public VersionInfo getSDKVersionInfo() {
    // split takes a regex, so the dot is escaped; "3.5.5" gives the pieces 3, 5 and 5, and a
    // string with fewer than three parts would throw ArrayIndexOutOfBoundsException.
    String versionString = "3.5.5";
    String[] pieces = versionString.split("\\.");

    return new VersionInfo(Integer.parseInt(pieces[0]),
        Integer.parseInt(pieces[1]), Integer.parseInt(pieces[2]));
  }

  @NonNull
  @Override
  public VersionInfo getVersionInfo() {
    // The adapter's own version, parsed the same way into 1, 2 and 2.
    String versionString = "1.2.2";
    String[] pieces = versionString.split("\\.");

    return new VersionInfo(Integer.parseInt(pieces[0]),
        Integer.parseInt(pieces[1]), Integer.parseInt(pieces[2]));
  }

  @Override
  public void initialize(@NonNull Context context,
      @NonNull InitializationCompleteCallback initializationCompleteCallback,
      @NonNull List<MediationConfiguration> list) {
    // Uses the application context so the callbacks see every activity in the process, not only
    // the one passed in.
    final Application application = (Application) context.getApplicationContext();

    appRef = new WeakReference(application);
    // The assignment inside the call stores the anonymous instance in the field, so it can later
    // be unregistered.
    application.registerActivityLifecycleCallbacks(
         lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
        onResume();
      }

      @Override
      public void onActivityPaused(Activity activity) {
        onPause();
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      // Destroying any activity, not only the one that showed ads, releases all held ads and
      // removes this listener. After that, pause and resume are no longer forwarded to a banner.
      @Override
      public void onActivityDestroyed(Activity activity) {
        onDestroy();
        if (lifecycleCallbacks != null) {
          application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
          lifecycleCallbacks = null;
        }
      }
    });

    // Success is reported at once; the configuration list is not read here.
    initializationCompleteCallback.onInitializationSucceeded();
  }

  @Override
  public void loadBannerAd(@NonNull final MediationBannerAdConfiguration configuration,
      @NonNull final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {

    final Bundle serverParameters = configuration.getServerParameters();
    // getString returns null when the key is absent, and the value goes to the view unchanged.
    final String adGroupId = serverParameters.getString("parameter");

    // Releasing before creating keeps the field from pointing at an older view that nothing would
    // release.
    destroyBannerView();

    bannerView = new BranelinView(configuration.getContext());
    bannerView.setAdBannerId(adGroupId);
    bannerView.setAdBannerSize(adSizeToString(configuration.getAdSize()));
    bannerView.setBannerAdListener(new BranelinView.BannerAdListener() {
      // Null until d stores the callback returned by onSuccess; b, c and f dereference it, so they
      // rely on d having run first.
      private MediationBannerAdCallback bannerCallback;

      @Override
      public void b(BranelinView view) {
        bannerCallback.reportAdClicked();
      }

      @Override
      public void c(BranelinView view) {
        bannerCallback.onAdClosed();
        view.j();
      }

      @Override
      public void d(BranelinView view) {
        // onSuccess returns the per-ad callback used for all later banner events, and an
        // impression is reported in the same step.
        bannerCallback = callback.onSuccess(new Ad2MediationBannerAd(view));
        bannerCallback.reportAdImpression();
      }

      @Override
      public void f(BranelinView view) {
        bannerCallback.onAdOpened();
        bannerCallback.onAdLeftApplication();
      }

      @Override
      public void g(BranelinView view, BranelinErrorCode errorCode) {
        // errorCode.toString() becomes the error message, and "Banner" becomes the domain.
        callback.onFailure(new AdError(mapErrorCode(errorCode), errorCode.toString(), "Banner"));
      }
    });

    // The listener is attached before k is called, so events from this request reach the handlers
    // above.
    bannerView.k();
  }

  @Override
  public void loadInterstitialAd(@NonNull final MediationInterstitialAdConfiguration configuration,
      @NonNull final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {

    final Context context = configuration.getContext();

    // BranelinInterstitial takes an Activity, so any other context fails at once with an internal
    // error and nothing is held.
    if (!(context instanceof Activity)) {
      callback.onFailure( new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Internal Error", "Interstitial"));
      return;
    }

    final Bundle serverParameters = configuration.getServerParameters();
    final String adGroupId = serverParameters.getString("parameter");

    destroyInterstitialAd();

    interstitialAd = new BranelinInterstitial((Activity) context, adGroupId);
    interstitialAd.r(new BranelinInterstitial.InterstitialAdListener() {
      // Follows the banner pattern: e assigns the callback, and a, c and d use it.
      private MediationInterstitialAdCallback interstitialCallback;

      @Override
      public void a(BranelinInterstitial interstitial) {
        // On close, and on failure below, the held interstitial is released before reporting, so a
        // following load starts with an empty field.
        destroyInterstitialAd();
        interstitialCallback.onAdClosed();
      }

      @Override
      public void b(BranelinInterstitial interstitial, BranelinErrorCode errorCode) {
        destroyInterstitialAd();
        callback.onFailure(new AdError(mapErrorCode(errorCode), errorCode.toString(), "Interstitial"));
      }

      @Override
      public void c(BranelinInterstitial interstitial) {
        // Open, left-application and impression are all reported together in this one handler.
        interstitialCallback.onAdOpened();
        interstitialCallback.onAdLeftApplication();
        interstitialCallback.reportAdImpression();
      }

      @Override
      public void d(BranelinInterstitial interstitial) {
        interstitialCallback.reportAdClicked();
      }

      @Override
      public void e(BranelinInterstitial interstitial) {
        interstitialCallback = callback.onSuccess(new Ad2MediationInterstitialAd(interstitial));
      }
    });

    interstitialAd.p();
  }

  @Override
  public void loadNativeAd(
      final @NonNull MediationNativeAdConfiguration configuration,
      @NonNull final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {

    final Bundle serverParameters = configuration.getServerParameters();

    String adUnitId = serverParameters.getString("parameter");

    // Unlike banner and interstitial, a missing key is replaced by a fixed id string.
    if (adUnitId == null) {
      adUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    }

    RequestParameters requestParameters = (new RequestParameters.Builder()).d();

    destroyNativeAd();

    nativeAd = new BranelinNative(configuration.getContext(), adUnitId, "native",
        new BranelinNative.BranelinNativeNetworkListener() {
          private MediationNativeAdCallback nativeCallback;

          // Stores the per-ad callback first, then attaches an event listener to the held nativeAd
          // that forwards clicks and impressions through that callback.
          @Override
          public void a(NativeResponse response) {
            nativeCallback = callback.onSuccess(new Ad2NativeAdMapper(configuration.getContext(), response, callback));
            nativeAd.o(new BranelinNative.BranelinNativeEventListener() {
              @Override
              public void b(View view) {
                nativeCallback.reportAdClicked();
                nativeCallback.onAdLeftApplication();
              }

              @Override
              public void d(View view) {
                nativeCallback.onAdOpened();
                nativeCallback.reportAdImpression();
              }
            });
          }

          @Override
          public void c(NativeErrorCode errorCode) {
            // Failure goes straight to the load callback, and the held nativeAd is kept until the
            // next load or destroy.
            callback.onFailure(new AdError(mapNativeErrorCode(errorCode), errorCode.toString(), "Native"));
          }
        });

    // Starts the request with the parameters built above, after the network listener was passed in
    // the constructor.
    nativeAd.l(requestParameters);
  }
}
