/*
 * Fills a HomePageFragment's three injected fields from the providers given at construction.
 * create and the constructor only store the providers, and each injectMembers call asks every
 * provider for a value at that moment. Null providers are checked only by assert statements, which
 * run only when assertions are enabled, while a null fragment always raises NullPointerException.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector
    implements MembersInjector<HomePageFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<ICookService> serviceProvider;

  public HomePageFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<ICookService> serviceProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<ICookService> serviceProvider) {
      return new HomePageFragment_MembersInjector(
          analyticsDaemonProvider, prefDaemonProvider, serviceProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these three assignments has no effect, as none reads another.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.service = serviceProvider.get();
  }
}
