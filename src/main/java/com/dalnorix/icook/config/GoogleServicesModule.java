/*
 * Builds the Google analytics and Firebase objects the app uses, each from the application object
 * ICook, which serves as the Context. provideTracker picks the tracking id from the PrefDaemon
 * dev-mode flag. provideFirebaseRemoteConfig configures the shared remote config, sets in-app
 * defaults and starts an asynchronous fetch, returning before that fetch finishes. The factory
 * classes in this package call these methods and reject a null result.
 */
package com.dalnorix.icook.config;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

public class GoogleServicesModule {

  /**
   * Create firebase analytic singleton
   * @return FirebaseAnalytics
   */
  @Inject
  @Singleton
  FirebaseAnalytics provideFirebaseAnalytics( ICook cook){
      Context context = cook;

      return FirebaseAnalytics.getInstance(context);
  }

  @Inject
  @Singleton
  Tracker provideTracker(ICook cook, PrefDaemon prefDaemon ) {

    // Obtain the shared Tracker instance.
    Context context = cook;
    GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
    // Dev mode selects the development tracking id; otherwise hits go to the production id.
    Tracker tracker = ga.newTracker(prefDaemon.isDevMode() ? Constants.Companion.getDevTrackingId() : Constants.Companion.getTrackingId());

    // Turns on advertising id collection, automatic per-activity screen tracking and reporting of
    // uncaught exceptions for this tracker.
    tracker.enableAdvertisingIdCollection(true);
    tracker.enableAutoActivityTracking(true);
    tracker.enableExceptionReporting(true);

    return tracker;
  }

  @Inject
  @Singleton
  AnalyticsDaemon provideAnalyticsDaemon( ICook cook) {
    return new AnalyticsDaemon(cook);
  }

  @Singleton
  FirebaseRemoteConfig provideFirebaseRemoteConfig(){

    // Get Firebase Remote Config object instance.
    // Customize the Firebase Remote Config object using the settings method.
    final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    final FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
            new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
    // Settings must be applied before the fetch below, since the cache expiration is chosen from
    // the developer mode flag read back from them.
    mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

    // Load default values from xml
    mFirebaseRemoteConfig.setDefaults(R.xml.firebase_remote_config_defaults);


    /*
      Fetch the config to determine the allowed poll freq.
     */
    final boolean developerModeEnabled = mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
    // Cache expiration in seconds
    long cacheExpiration = developerModeEnabled ? 0 : 3600L;
    // Developer mode is set to false above, so the flag read back is false and the fetch accepts
    // cached values up to 3600 seconds (one hour) old; with developer mode on, the expiration
    // would be 0 and the cache would be bypassed.
    mFirebaseRemoteConfig.fetch(cacheExpiration)
        .addOnCompleteListener(new OnCompleteListener<Void>() {
         @Override
         public void onComplete( Task<Void> task) {
         // Fetched values take effect only after activateFetched, so the two reads below see the
         // new values; on failure the defaults or earlier activated values stay in use.
         if (task.isSuccessful()) {
           mFirebaseRemoteConfig.activateFetched();

           final boolean dfp_enable = mFirebaseRemoteConfig.getBoolean("DFPInterstitialBeforeVideo");
           Timber.a("DFPInterstitialBeforeVideo = %s", dfp_enable);

           final boolean perfDataCollectionEnabled = mFirebaseRemoteConfig.getBoolean("perf_enabled");
           // Performance monitoring is switched on or off by the remote flag perf_enabled.
           FirebasePerformance.getInstance().setPerformanceCollectionEnabled(perfDataCollectionEnabled);

           } else {
             Timber.a(task.getException());
           }
         }
        });

    return mFirebaseRemoteConfig;
  }

}
