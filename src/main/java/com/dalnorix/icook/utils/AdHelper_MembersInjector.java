/*
 * Dagger members injector for AdHelper: it keeps two providers and, on each injectMembers call,
 * writes one value from each into the instance's remote-config and preference fields.
 */
package com.dalnorix.icook.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdHelper_MembersInjector implements MembersInjector<AdHelper> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public AdHelper_MembersInjector(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, when
    // injectMembers calls get on it.
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<AdHelper> create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new AdHelper_MembersInjector(remoteConfigProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(AdHelper instance) {
    // A null target is rejected before either provider is asked for a value, so no provider work
    // is wasted on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.firebaseRemoteConfig = remoteConfigProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
