/*
 * Fills the dependencies of a HybridPagerActivity from four providers. injectActivity first writes
 * the preference daemon, the analytics daemon and the ICookService through
 * BaseActivity_MembersInjector's setters. It then stores the remote config, and then writes the
 * same three kinds of value again through this class's own setters. Each of those three providers
 * is therefore asked for a value twice per injection.
 */
package com.dalnorix.icook.hybrid;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HybridPagerActivity_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<ICookService> iCookServiceProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public HybridPagerActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.iCookServiceProvider = iCookServiceProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static HybridPagerActivity_MembersInjector create(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new HybridPagerActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider,
        iCookServiceProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A HybridPagerActivity is required; any other type fails the cast with a ClassCastException.
    this.injectActivity((HybridPagerActivity)instance);
  }

  public void injectActivity(HybridPagerActivity activity) {
    // The base-class setters run before this class's own. Each get() here is a separate call from
    // the one for the matching field below, so the two fields hold the same object only if the
    // provider returns the same one each time.
    BaseActivity_MembersInjector.setPrefDaemon(activity, this.prefDaemonProvider.get());
    BaseActivity_MembersInjector.setAnalyticsDaemon(activity, this.analyticsDaemonProvider.get());
    BaseActivity_MembersInjector.setService(activity, this.iCookServiceProvider.get());
    // The remote config has no base-class setter and is fetched once.
    setRemoteConfig(activity, this.firebaseRemoteConfigProvider.get());
    setPrefDaemon(activity, this.prefDaemonProvider.get());
    setAnalyticsDaemon(activity, this.analyticsDaemonProvider.get());
    setService(activity, this.iCookServiceProvider.get());
  }

  public static void setRemoteConfig(HybridPagerActivity activity, FirebaseRemoteConfig remoteConfig) {
    activity.remoteConfig = remoteConfig;
  }

  public static void setPrefDaemon(HybridPagerActivity activity, PrefDaemon prefDaemon) {
    activity.prefDaemon = prefDaemon;
  }

  public static void setAnalyticsDaemon(HybridPagerActivity activity, AnalyticsDaemon analyticsDaemon) {
    activity.analyticsDaemon = analyticsDaemon;
  }

  public static void setService(HybridPagerActivity activity, ICookService service) {
    activity.iCookService = service;
  }
}
