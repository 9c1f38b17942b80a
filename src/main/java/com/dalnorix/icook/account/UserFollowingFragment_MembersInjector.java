/*
 * Sets the analyticsDaemon field of a UserFollowingFragment from a provider given at construction.
 * The component builds it through create, and each injectMembers call fetches from the provider
 * again. A null instance throws NullPointerException.
 */
package com.dalnorix.icook.account;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFollowingFragment_MembersInjector implements MembersInjector<UserFollowingFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UserFollowingFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(UserFollowingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

  public static MembersInjector<UserFollowingFragment> create(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UserFollowingFragment_MembersInjector(analyticsDaemonProvider);
  }
}
