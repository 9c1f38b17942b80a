/*
 * Fills a banner view holder's analytics and preference fields from two providers stored at
 * construction. The banner model's holder reaches this through the application component when it
 * is created, and each injectMembers call fetches fresh values from both providers.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerStoryModel_BannerStoryViewHolder_MembersInjector implements MembersInjector<BannerStoryModel.BannerStoryViewHolder> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public BannerStoryModel_BannerStoryViewHolder_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // Checked only with assertions enabled, so a null provider can be stored and fail later on
    // get.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<BannerStoryModel.BannerStoryViewHolder> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new BannerStoryModel_BannerStoryViewHolder_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(BannerStoryModel.BannerStoryViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Analytics is set before preferences. A null holder is rejected first, so neither provider is
    // called for it.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
