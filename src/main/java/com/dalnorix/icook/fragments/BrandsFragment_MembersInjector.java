/*
 * Dagger member injector that fills BrandsFragment's one injected field, analyticsDaemon, from its
 * provider. injectMembers rejects a null fragment with NullPointerException.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandsFragment_MembersInjector implements MembersInjector<BrandsFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public BrandsFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<BrandsFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new BrandsFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(BrandsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the provider's scope decides whether fragments share
    // an instance.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
