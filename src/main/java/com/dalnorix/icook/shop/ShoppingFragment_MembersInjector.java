/*
 * Dagger members injector that fills a ShoppingFragment's analyticsDaemon field from the provider
 * held since construction. create is a static factory equal to the constructor. injectMembers
 * rejects a null fragment with NullPointerException and otherwise does one provider lookup per
 * call.
 */
package com.dalnorix.icook.shop;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingFragment_MembersInjector
    implements MembersInjector<ShoppingFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public ShoppingFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // This check runs only when JVM assertions are enabled.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<ShoppingFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new ShoppingFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(ShoppingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
