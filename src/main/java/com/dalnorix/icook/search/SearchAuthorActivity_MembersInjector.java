/*
 * Dagger members injector for SearchAuthorActivity that sets both the fields the activity gets
 * from its base activity and its own two fields. injectActivity first fills prefDaemon,
 * analyticsDaemon and iCookService through BaseActivity_MembersInjector's static setters. It then
 * sets firebaseRemoteConfig and analyticsDaemon through this class's setters, so four providers
 * serve five field writes.
 */
package com.dalnorix.icook.search;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAuthorActivity_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<ICookService> iCookServiceProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public SearchAuthorActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.iCookServiceProvider = iCookServiceProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * Static factory with the constructor's parameter order: preferences, analytics, service, remote
   * config.
   */
  public static SearchAuthorActivity_MembersInjector create(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new SearchAuthorActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider,
        iCookServiceProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((SearchAuthorActivity) instance);
  }

  public void injectActivity(SearchAuthorActivity instance) {
    BaseActivity_MembersInjector.setPrefDaemon(instance, prefDaemonProvider.get());
    BaseActivity_MembersInjector.setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    BaseActivity_MembersInjector.setICookService(instance, iCookServiceProvider.get());
    setFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    // The analytics provider is asked a second time here, for the analyticsDaemon set through this
    // class. Whether that is the same object written through the base injector above depends on
    // how the provider is scoped.
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
  }

  public static void setFirebaseRemoteConfig(SearchAuthorActivity instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void setAnalyticsDaemon(SearchAuthorActivity instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
