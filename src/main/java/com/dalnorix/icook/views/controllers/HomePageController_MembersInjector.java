/*
 * Sets a HomePageController's preference, analytics and remote config fields from three providers
 * that are stored once at construction. Callers build the injector through create or the
 * constructor and call injectMembers on a controller that already exists. Each injection asks
 * every provider again, so sharing of instances comes from the providers, not from this class.
 */
package com.dalnorix.icook.views.controllers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageController_MembersInjector implements MembersInjector<HomePageController> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public HomePageController_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // The asserts run only when assertions are enabled, so a null provider can still be stored and
    // will fail on the first injection.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert firebaseRemoteConfigProvider != null;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<HomePageController> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new HomePageController_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(HomePageController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order preferences, analytics, remote config, with one get per provider
    // on each call, and the analytics value goes into the field named analyticDaemon.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticDaemon = analyticsDaemonProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }
}
