/*
 * Supplies a CampaignUtils with an ICookService and an AnalyticsDaemon taken from two providers
 * given at construction. injectMembers reads both providers on each call and assigns the service
 * first and the analytics daemon second through the static setters. Each setter writes just one
 * field and may be called separately.
 */
package com.dalnorix.icook.utils;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignUtils_MembersInjector implements MembersInjector<CampaignUtils> {
  private Provider<ICookService> cookServiceProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public CampaignUtils_MembersInjector(
      Provider<ICookService> cookServiceProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.cookServiceProvider = cookServiceProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(CampaignUtils instance) {
    injectCookService(instance, cookServiceProvider.get());
    injectAnalyticsDaemon(instance, analyticsDaemonProvider.get());
  }

  public static void injectCookService(CampaignUtils instance, ICookService cookService) {
    instance.cookService = cookService;
  }

  public static void injectAnalyticsDaemon(CampaignUtils instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
