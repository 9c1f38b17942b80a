/*
 * Fills the preference and analytics fields of a user recipe fragment from two Dagger providers.
 * create builds the injector, and injectMembers performs the injection on a given fragment.
 */
package com.dalnorix.icook.account;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRecipeFragment_MembersInjector implements MembersInjector<UserRecipeFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UserRecipeFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is kept
    // and fails at injection time.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<UserRecipeFragment> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UserRecipeFragment_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(UserRecipeFragment instance) {
    // Null targets are refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how the
    // bindings are scoped.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
