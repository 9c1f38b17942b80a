/*
 * Gives a BlogsAdapter.BlogViewHolder its AnalyticsDaemon and PrefDaemon. The two providers are
 * stored at construction. Each injectMembers call asks both providers for a value and assigns the
 * values to the holder's fields.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogsAdapter_BlogViewHolder_MembersInjector implements MembersInjector<BlogsAdapter.BlogViewHolder> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<PrefDaemon> prefDaemonProvider;

  public BlogsAdapter_BlogViewHolder_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<BlogsAdapter.BlogViewHolder> create(Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
      return new BlogsAdapter_BlogViewHolder_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(BlogsAdapter.BlogViewHolder instance) {
    // A null holder is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
