/*
 * Gives an ICookManager its ICookDaemon, taken from a provider, either through injectMembers,
 * which throws on a null target, or through the static injectICookDaemon. The daemon is fetched at
 * injection time rather than when the manager first uses it.
 */
package com.dalnorix.icook.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICookManager_MembersInjector implements MembersInjector<ICookManager> {
  private final Provider<ICookDaemon> iCookDaemonProvider;

  public ICookManager_MembersInjector(Provider<ICookDaemon> iCookDaemonProvider) {
    this.iCookDaemonProvider = iCookDaemonProvider;
  }

  public static MembersInjector<ICookManager> create(Provider<ICookDaemon> iCookDaemonProvider) {
    return new ICookManager_MembersInjector(iCookDaemonProvider);
  }

  @Override
  public void injectMembers(ICookManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls a daemon from the provider, so injecting a second time replaces the first
    // daemon.
    instance.iCookDaemon = iCookDaemonProvider.get();
  }

  public static void injectICookDaemon(
      ICookManager instance, Provider<ICookDaemon> iCookDaemonProvider) {
    instance.iCookDaemon = iCookDaemonProvider.get();
  }
}
