/*
 * Dagger members injector that fills a FavModel.FavViewHolder's analyticsDaemon and prefDaemon
 * from two providers. create and the public constructor both take those providers. injectMembers
 * rejects a null holder, then calls get() on each provider on every call and writes the results
 * into the holder's package-visible fields, which onClickItem later reads.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavModel_FavViewHolder_MembersInjector
    implements MembersInjector<FavModel.FavViewHolder> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<FavModel.FavViewHolder> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
    return new FavModel_FavViewHolder_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(FavModel.FavViewHolder instance) {
    // A null holder fails here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }

  public FavModel_FavViewHolder_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
    // These asserts run only when Java assertions are enabled.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }
}
