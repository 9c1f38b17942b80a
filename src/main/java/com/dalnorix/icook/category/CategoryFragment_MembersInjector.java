/*
 * Stores three providers at construction. On each injectMembers call it writes one value from each
 * into CategoryFragment's iCookService, analyticsDaemon and prefDaemon fields, in that order.
 */
package com.dalnorix.icook.category;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector
    implements MembersInjector<CategoryFragment> {
  private final Provider<ICookService> iCookServiceProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public CategoryFragment_MembersInjector(
      Provider<ICookService> iCookServiceProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert iCookServiceProvider != null;
    this.iCookServiceProvider = iCookServiceProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ICookService> iCookServiceProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new CategoryFragment_MembersInjector(
        iCookServiceProvider, analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // Injecting into null throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iCookService = iCookServiceProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }

}
