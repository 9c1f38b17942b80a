/*
 * Fills a CaloriesModel.CaloriesViewHolder's analytics, preference and remote-config fields from
 * three Dagger providers that are held since construction. Callers get an instance through create
 * and then call injectMembers on each holder before its fields are read. Every injection asks each
 * provider again, so whether holders share an instance depends on how those providers are scoped.
 */
package com.dalnorix.icook.views.models;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesModel_CaloriesViewHolder_MembersInjector
    implements MembersInjector<CaloriesModel.CaloriesViewHolder> {
  private final Provider<AnalyticsDaemon> analyticsProvider;

  private final Provider<PrefDaemon> prefProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CaloriesModel_CaloriesViewHolder_MembersInjector(
      Provider<AnalyticsDaemon> analyticsProvider,
      Provider<PrefDaemon> prefProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // These checks run only when assertions are enabled at runtime; otherwise a null provider is
    // stored and fails later inside injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert prefProvider != null;
    this.prefProvider = prefProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CaloriesModel.CaloriesViewHolder> create(
      Provider<AnalyticsDaemon> analyticsProvider,
      Provider<PrefDaemon> prefProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new CaloriesModel_CaloriesViewHolder_MembersInjector(
        analyticsProvider, prefProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(CaloriesModel.CaloriesViewHolder instance) {
    // Rejecting null here makes the failure name its cause instead of surfacing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need the holder's fields to be visible from this package.
    instance.analyticsDaemon = analyticsProvider.get();
    instance.prefDaemon = prefProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
