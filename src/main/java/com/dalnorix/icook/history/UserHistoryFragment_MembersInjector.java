/*
 * Sets UserHistoryFragment's analyticsDaemon from the given provider, and rejects a null target
 * with NullPointerException before the provider is called. create is a static factory for the same
 * constructor.
 */
package com.dalnorix.icook.history;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHistoryFragment_MembersInjector implements MembersInjector<UserHistoryFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UserHistoryFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
    // This is checked only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injectMembers.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<UserHistoryFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UserHistoryFragment_MembersInjector(analyticsDaemonProvider);  
  }

  @Override
  public void injectMembers(UserHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
