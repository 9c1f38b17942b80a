/*
 * Fills the prefDaemon field of a SplashCheckUtils with a PrefDaemon taken from the provider
 * passed to the constructor. The static injectPrefDaemon lets a caller set that field directly
 * with an instance it already holds.
 */
package com.dalnorix.icook.splash;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashCheckUtils_MembersInjector implements MembersInjector<SplashCheckUtils> {
  private Provider<PrefDaemon> prefDaemonProvider;

  public SplashCheckUtils_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  public void injectMembers(SplashCheckUtils instance) {
    injectPrefDaemon(instance, prefDaemonProvider.get());
  }

  public static void injectPrefDaemon(SplashCheckUtils instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }
}
