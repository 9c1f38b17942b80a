/*
 * Dagger member injector for FavTabActivity that holds three providers and fills the activity's
 * fields from them when injectMembers is called. The inherited PrefDaemon field is set first,
 * through BaseActivity_MembersInjector. The analytics, remote config and local PrefDaemon fields
 * are assigned after it. Each assignment calls get() on its provider separately, so whether
 * analyticsDaemon and mAnalyticsDaemon hold the same object depends on that provider's scope.
 */
package com.dalnorix.icook.fav;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavTabActivity_MembersInjector implements MembersInjector<FavTabActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public FavTabActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // These checks run only when Java assertions are enabled, so without them a null provider is
    // stored here and fails later at get().
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<FavTabActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FavTabActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(FavTabActivity instance) {
    // A null target fails here, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's injector is passed the provider itself rather than a value and does its own
    // lookup.
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.mAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.mPrefDaemon = prefDaemonProvider.get();
  }
}
