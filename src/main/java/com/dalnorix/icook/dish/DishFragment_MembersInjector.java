/*
 * Fills the four service fields of a DishFragment from javax.inject providers. The static create
 * factory builds an injector that holds one provider per dependency. Each injectMembers call takes
 * a fresh get() from every provider in turn and writes it straight into the matching fragment
 * field, so whether the fragment gets a shared object or a new one depends only on how each
 * provider behaves.
 */
package com.dalnorix.icook.dish;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DishFragment_MembersInjector implements MembersInjector<DishFragment> {
  private final Provider<ICookDaemon> iCookDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<ICookManager> iCookManagerProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public DishFragment_MembersInjector(
      Provider<ICookDaemon> iCookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<ICookManager> iCookManagerProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider is stored
    // without complaint and fails later with a NullPointerException inside injectMembers.
    assert iCookDaemonProvider != null;
    this.iCookDaemonProvider = iCookDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert iCookManagerProvider != null;
    this.iCookManagerProvider = iCookManagerProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<DishFragment> create(
      Provider<ICookDaemon> iCookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<ICookManager> iCookManagerProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new DishFragment_MembersInjector(
        iCookDaemonProvider, prefDaemonProvider, iCookManagerProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(DishFragment instance) {
    // A null fragment is rejected with a clear message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cookDaemon = iCookDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.cookManager = iCookManagerProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
