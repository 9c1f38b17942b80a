/*
 * Fills a SelectionStoryViewHolder's analyticsDaemon field from a Dagger Provider: create or the
 * constructor keeps the provider, and every injectMembers call asks it for a value and assigns
 * that value to the holder.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionStoryModel_SelectionStoryViewHolder_MembersInjector implements MembersInjector<SelectionStoryModel.SelectionStoryViewHolder> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  
  public SelectionStoryModel_SelectionStoryViewHolder_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Checked only when JVM assertions are on; otherwise a null provider is stored and the
    // NullPointerException comes at the first injectMembers.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<SelectionStoryModel.SelectionStoryViewHolder> create(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
      return new SelectionStoryModel_SelectionStoryViewHolder_MembersInjector(analyticsDaemonProvider);
  }
  
  @Override
  public void injectMembers(SelectionStoryModel.SelectionStoryViewHolder instance) {
    // A null holder is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
