/*
 * Dagger members injector that fills ErrorFragment.prefDaemon from a Provider. create builds the
 * injector, and injectMembers sets the field, throwing NullPointerException when given a null
 * fragment.
 */
package com.dalnorix.icook.error;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorFragment_MembersInjector implements MembersInjector<ErrorFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public ErrorFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<ErrorFragment> create(Provider<PrefDaemon> prefDaemonProvider) {
    return new ErrorFragment_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(ErrorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether fragments share one PrefDaemon depends on the
    // provider's scope.
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
