/*
 * Dagger MembersInjector for SignupFragment, which keeps a provider for each of the fragment's two
 * injected fields and fills analyticsDaemon and prefDaemon from them in injectMembers.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector
    implements MembersInjector<SignupFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public SignupFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These checks run only when assertions are enabled; without them, a null provider is accepted
    // here.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new SignupFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the fragment gets a shared object or a fresh
    // one depends on the provider's binding.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
