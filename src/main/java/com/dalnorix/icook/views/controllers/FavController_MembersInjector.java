/*
 * Fills a FavController's remote config and analytics fields from two providers that are handed in
 * once and kept for the life of the injector. Callers get an instance through create or the
 * constructor, then call injectMembers on each controller that already exists. Every call asks
 * both providers again, so whether controllers share objects depends on how the providers scope
 * them.
 */
package com.dalnorix.icook.views.controllers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavController_MembersInjector implements MembersInjector<FavController> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public FavController_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts only run when assertions are enabled, so without them a null provider is
    // stored here and fails later, on get.
    assert firebaseRemoteConfigProvider != null;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<FavController> create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new FavController_MembersInjector(firebaseRemoteConfigProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(FavController instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
