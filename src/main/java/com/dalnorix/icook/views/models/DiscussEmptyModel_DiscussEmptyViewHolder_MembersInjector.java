/*
 * Fills the two injected fields of the empty-state holder from providers given at construction.
 * The create factory and the constructor both keep the providers. Each injectMembers call calls
 * get() on each provider and assigns prefDaemon, then analyticsDaemon.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussEmptyModel_DiscussEmptyViewHolder_MembersInjector
    implements MembersInjector<DiscussEmptyModel.DiscussEmptyViewHolder> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public DiscussEmptyModel_DiscussEmptyViewHolder_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<DiscussEmptyModel.DiscussEmptyViewHolder> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new DiscussEmptyModel_DiscussEmptyViewHolder_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(DiscussEmptyModel.DiscussEmptyViewHolder instance) {
    // A null holder is rejected with an explicit message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
