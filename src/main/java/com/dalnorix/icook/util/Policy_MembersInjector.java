/*
 * Fills the two dependencies of a Policy, a PrefDaemon and a FirebaseRemoteConfig, from providers
 * stored by the constructor or by the static create factory, which does nothing but call that
 * constructor. injectMembers fetches from each provider at call time, so the provider decides
 * whether the same object or a new one is handed over. The static setters assign one field each
 * and can be used on their own.
 */
package com.dalnorix.icook.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Policy_MembersInjector implements MembersInjector<Policy> {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public Policy_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<Policy> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new Policy_MembersInjector(prefDaemonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(Policy instance) {
    injectPrefDaemon(instance, prefDaemonProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPrefDaemon(Policy instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void injectRemoteConfig(Policy instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
