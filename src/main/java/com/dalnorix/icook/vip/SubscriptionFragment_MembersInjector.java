/*
 * Dagger members injector that fills SubscriptionFragment's analyticsDaemon from a provider.
 * injectFragment only delegates to injectMembers.
 */
package com.dalnorix.icook.vip;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector
    implements MembersInjector<SubscriptionFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public SubscriptionFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new SubscriptionFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

  public void injectFragment(SubscriptionFragment instance) {
    injectMembers(instance);
  }
}
