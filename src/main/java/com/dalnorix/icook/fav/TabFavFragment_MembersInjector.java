/*
 * Fills the four @Inject fields of TabFavFragment from their providers. injectMembers casts its
 * argument and calls injectFragment, which runs one static setter per field in a fixed order:
 * analytics, preferences, remote config, then the service. The setters write the package-private
 * fields directly, which requires this class to share the fragment's package, and each can be
 * called on its own to set a single field.
 */
package com.dalnorix.icook.fav;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFavFragment_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<ICookService> cookServiceProvider;

  public TabFavFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ICookService> cookServiceProvider) {
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.prefDaemonProvider = prefDaemonProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cookServiceProvider = cookServiceProvider;
  }

  /**
   * Same as calling the constructor; the four providers keep the order given.
   */
  public static TabFavFragment_MembersInjector create(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ICookService> cookServiceProvider) {
    return new TabFavFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider,
        remoteConfigProvider, cookServiceProvider);
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  public void injectMembers(Object instance) {
    // Any object that is not a TabFavFragment fails here with a ClassCastException.
    injectFragment((TabFavFragment) instance);
  }

  public void injectFragment(TabFavFragment fragment) {
    // get() is called once per provider on each injection, so each fragment receives whatever its
    // providers return at that moment.
    setAnalyticsDaemon(fragment, analyticsDaemonProvider.get());
    setPrefDaemon(fragment, prefDaemonProvider.get());
    setRemoteConfig(fragment, remoteConfigProvider.get());
    setCookService(fragment, cookServiceProvider.get());
  }

  public static void setAnalyticsDaemon(TabFavFragment fragment, AnalyticsDaemon analyticsDaemon) {
    fragment.analyticsDaemon = analyticsDaemon;
  }

  public static void setPrefDaemon(TabFavFragment fragment, PrefDaemon prefDaemon) {
    fragment.prefDaemon = prefDaemon;
  }

  public static void setRemoteConfig(TabFavFragment fragment, FirebaseRemoteConfig remoteConfig) {
    fragment.remoteConfig = remoteConfig;
  }

  public static void setCookService(TabFavFragment fragment, ICookService cookService) {
    fragment.cookService = cookService;
  }
}
