/*
 * Dagger members injector that fills the six injectable fields of a PrefDaemon from providers
 * given at construction. sharedPreferences and remoteConfig receive a value taken from their
 * provider when injectMembers runs. cookService, cache, analyticsDaemon and cookDaemon are instead
 * assigned the result of DoubleCheck.b applied to the provider itself, so injectMembers never
 * calls get() on those four. The injector keeps only providers, so one instance can inject any
 * number of PrefDaemon objects.
 */
package com.dalnorix.icook.daemons;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Cache;

public final class PrefDaemon_MembersInjector implements MembersInjector<PrefDaemon> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ICookService> cookServiceProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<ICookDaemon> cookDaemonProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public PrefDaemon_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ICookService> cookServiceProvider,
      Provider<Cache> cacheProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored and fails later, inside injectMembers.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cookServiceProvider != null;
    this.cookServiceProvider = cookServiceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert cookDaemonProvider != null;
    this.cookDaemonProvider = cookDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<PrefDaemon> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ICookService> cookServiceProvider,
      Provider<Cache> cacheProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new PrefDaemon_MembersInjector(
        sharedPreferencesProvider,
        cookServiceProvider,
        cacheProvider,
        analyticsDaemonProvider,
        cookDaemonProvider,
        remoteConfigProvider);
  }

  @Override
  public void injectMembers(PrefDaemon instance) {
    // The null check comes before any assignment, so a rejected call writes no field at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // These four fields take the provider wrapped by DoubleCheck.b rather than a value, unlike
    // sharedPreferences above and remoteConfig below.
    instance.cookService = DoubleCheck.b(cookServiceProvider);
    instance.cache = DoubleCheck.b(cacheProvider);
    instance.analyticsDaemon = DoubleCheck.b(analyticsDaemonProvider);
    instance.cookDaemon = DoubleCheck.b(cookDaemonProvider);
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
