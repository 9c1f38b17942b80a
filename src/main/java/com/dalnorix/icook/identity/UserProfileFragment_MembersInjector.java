/*
 * Dagger MembersInjector for UserProfileFragment: create wraps the two providers, and
 * injectMembers copies a value from each into analyticsDaemon and prefDaemon.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector
    implements MembersInjector<UserProfileFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public UserProfileFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These checks are active only when assertions are enabled; with assertions off, a null
    // provider is stored and first fails when injectMembers calls get.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new UserProfileFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // Rejects a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
