/*
 * Fills LoginFragment's two injected fields from Dagger providers. The providers are fixed when
 * the injector is built, through the constructor or the static create factory. Each injectMembers
 * call then asks both providers for a value, and a null instance raises NullPointerException.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public LoginFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider goes
    // unnoticed until injectMembers calls get() on it.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new LoginFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one instance depends on the
    // scope of the supplied provider.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
