/*
 * Fills three fields of a TabHomeFragment from the providers passed to the constructor or create:
 * the analytics daemon, the preference daemon and the ICookService. injectMembers narrows its
 * argument to TabHomeFragment and defers to injectFragment. That method asks each provider for a
 * value once, in the order analytics, preferences, service, and writes it through the matching
 * static setter. Each setter touches one field only, so a single dependency can be set without the
 * others.
 */
package com.dalnorix.icook.home;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeFragment_MembersInjector
    implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private Provider<PrefDaemon> prefDaemonProvider;
  private Provider<ICookService> iCookServiceProvider;

  public TabHomeFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookService> iCookServiceProvider) {
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.prefDaemonProvider = prefDaemonProvider;
    this.iCookServiceProvider = iCookServiceProvider;
  }

  public static TabHomeFragment_MembersInjector create(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookService> iCookServiceProvider) {
    return new TabHomeFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider, iCookServiceProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    this.injectFragment((TabHomeFragment)instance);
  }

  /**
   * Values are fetched at injection time, so whether an instance is new or shared is up to the
   * provider, and a second call fetches again.
   */
  public void injectFragment(TabHomeFragment fragment) {
    setAnalyticsDaemon(fragment, this.analyticsDaemonProvider.get());
    setPrefDaemon(fragment, this.prefDaemonProvider.get());
    setService(fragment, this.iCookServiceProvider.get());
  }

  public static void setAnalyticsDaemon(TabHomeFragment fragment, AnalyticsDaemon analyticsDaemon) {
    fragment.analyticsDaemon = analyticsDaemon;
  }

  public static void setPrefDaemon(TabHomeFragment fragment, PrefDaemon prefDaemon) {
    fragment.prefDaemon = prefDaemon;
  }

  public static void setService(TabHomeFragment fragment, ICookService service) {
    fragment.iCookService = service;
  }
}
