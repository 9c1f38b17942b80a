/*
 * Fills the icookDaemon and prefDaemon fields of a UserDishesFragment from two providers given at
 * construction. The component builds it through create and calls injectMembers on an existing
 * fragment. Each call asks both providers again, and a null instance throws NullPointerException.
 */
package com.dalnorix.icook.account;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDishesFragment_MembersInjector implements MembersInjector<UserDishesFragment> {
  private final Provider<ICookDaemon> icookDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public UserDishesFragment_MembersInjector(
      Provider<ICookDaemon> icookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert icookDaemonProvider != null;
    this.icookDaemonProvider = icookDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  public void injectMembers(UserDishesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.icookDaemon = icookDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }

  public static MembersInjector<UserDishesFragment> create(
      Provider<ICookDaemon> icookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new UserDishesFragment_MembersInjector(icookDaemonProvider, prefDaemonProvider);
  }
}
