/*
 * Sets FavListFragment's one injected field, analyticsDaemon, from the stored provider on each
 * injectMembers call. A null instance throws NullPointerException, and the null-provider assert
 * fires only when assertions are enabled.
 */
package com.dalnorix.icook.fav;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavListFragment_MembersInjector implements MembersInjector<FavListFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public FavListFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<FavListFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new FavListFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(FavListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so the field must stay non-private and this class must stay in the
    // fragment's package.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
