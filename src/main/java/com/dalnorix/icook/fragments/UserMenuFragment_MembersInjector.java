/*
 * Fills a UserMenuFragment's PrefDaemon and AnalyticsDaemon fields from two Providers, prefDaemon
 * first, asking each Provider for a value on every injectMembers call. A null fragment is rejected
 * with a NullPointerException.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMenuFragment_MembersInjector implements MembersInjector<UserMenuFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UserMenuFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts run only with Java assertions enabled; without them, a null Provider shows up
    // only when injectMembers calls get on it.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<UserMenuFragment> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UserMenuFragment_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(UserMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

}
