/*
 * Gives a DishesFragment its network, preference and analytics services from three providers
 * captured when the injector is created. injectMembers reads each provider once per call and
 * writes the result straight into the fragment's field. Injecting the same fragment twice
 * therefore replaces all three values with fresh get() results.
 */
package com.dalnorix.icook.dish;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DishesFragment_MembersInjector implements MembersInjector<DishesFragment> {
  private final Provider<ICookDaemon> iCookDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public DishesFragment_MembersInjector(
      Provider<ICookDaemon> iCookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // With assertions disabled, a null provider is stored as it is and only fails when
    // injectMembers calls get() on it.
    assert iCookDaemonProvider != null;
    this.iCookDaemonProvider = iCookDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<DishesFragment> create(
      Provider<ICookDaemon> iCookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new DishesFragment_MembersInjector(
        iCookDaemonProvider, prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(DishesFragment instance) {
    // A null fragment is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iCookDaemon = iCookDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
