/*
 * Fills FavFragment's three @Inject fields from the providers it was built with. The constructor
 * and create only store the providers. Each injectMembers call asks every provider for a value, so
 * whether the fragment gets shared or fresh objects depends on how those providers are bound.
 */
package com.dalnorix.icook.fav;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavFragment_MembersInjector implements MembersInjector<FavFragment> {
  private final Provider<ICookDaemon> cookDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<PrefDaemon> prefDaemonProvider;

  public FavFragment_MembersInjector(
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // assert runs only when assertions are enabled on the VM; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert cookDaemonProvider != null;
    this.cookDaemonProvider = cookDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<FavFragment> create(
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new FavFragment_MembersInjector(
        cookDaemonProvider, analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(FavFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs the fields to stay non-private and this class to stay in the
    // fragment's package.
    instance.cookDaemon = cookDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
