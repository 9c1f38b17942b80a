/*
 * Dagger members injector that sets ForgotPasswordFragment's analyticsDaemon field from a provider
 * kept since construction.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
    // The assert only fires when assertions are enabled at run time.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
      return new ForgotPasswordFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {  
    // A null target fails at once with a NullPointerException, before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
