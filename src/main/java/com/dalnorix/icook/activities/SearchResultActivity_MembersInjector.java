/*
 * Fills SearchResultActivity's injected fields from three providers held since construction.
 * injectMembers sets the inherited basePrefDaemon and baseAnalyticsDaemon fields as well as the
 * activity's own remoteConfig, analyticsDaemon and prefDaemon. It calls get once for each field,
 * so the paired PrefDaemon and AnalyticsDaemon fields share one object only if the provider
 * returns the same one.
 */
package com.dalnorix.icook.activities;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector
    implements MembersInjector<SearchResultActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public SearchResultActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is accepted
    // and fails at its first get.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SearchResultActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new SearchResultActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basePrefDaemon = prefDaemonProvider.get();
    instance.baseAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
