/*
 * Dagger members injector for FCMInstanceIdService: it holds one PrefDaemon provider and copies a
 * value from it into the service's prefDaemon field on each injectMembers call.
 */
package com.dalnorix.icook.utils;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMInstanceIdService_MembersInjector implements MembersInjector<FCMInstanceIdService> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public FCMInstanceIdService_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    // With assertions disabled this check is skipped, and a null provider only fails once
    // injectMembers calls get.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<FCMInstanceIdService> create(
      Provider<PrefDaemon> prefDaemonProvider) {
    return new FCMInstanceIdService_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(FCMInstanceIdService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
