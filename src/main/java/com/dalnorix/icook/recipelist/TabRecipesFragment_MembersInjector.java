/*
 * Dagger members injector for TabRecipesFragment that holds four providers. On each injection it
 * takes one value from each provider and stores it in the fragment's analyticsDaemon, prefDaemon,
 * iCookService and firebaseRemoteConfig fields. injectMembers only casts and delegates to
 * injectFragment, which does the four lookups in that fixed order through static setters that
 * other code can also call directly.
 */
package com.dalnorix.icook.recipelist;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabRecipesFragment_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<ICookService> iCookServiceProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Arguments are stored as given, with no null check, so a null provider surfaces as a
   * NullPointerException inside injectFragment, not here.
   */
  public TabRecipesFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.prefDaemonProvider = prefDaemonProvider;
    this.iCookServiceProvider = iCookServiceProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((TabRecipesFragment) instance);
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice replaces all four
   * fields with whatever the providers return the second time.
   */
  public void injectFragment(TabRecipesFragment instance) {
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    setPrefDaemon(instance, prefDaemonProvider.get());
    setICookService(instance, iCookServiceProvider.get());
    setFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  public static void setAnalyticsDaemon(TabRecipesFragment instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setPrefDaemon(TabRecipesFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setICookService(TabRecipesFragment instance, ICookService iCookService) {
    instance.iCookService = iCookService;
  }

  public static void setFirebaseRemoteConfig(TabRecipesFragment instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
