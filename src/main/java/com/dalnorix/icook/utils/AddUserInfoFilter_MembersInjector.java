/*
 * Dagger members injector that, on each injectMembers call, sets an AddUserInfoFilter's prefDaemon
 * field from a single PrefDaemon provider.
 */
package com.dalnorix.icook.utils;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUserInfoFilter_MembersInjector implements MembersInjector<AddUserInfoFilter> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public AddUserInfoFilter_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    // Active only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<AddUserInfoFilter> create(
      Provider<PrefDaemon> prefDaemonProvider) {
    return new AddUserInfoFilter_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(AddUserInfoFilter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection, so the provider alone decides whether injected filters share
    // one PrefDaemon.
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
