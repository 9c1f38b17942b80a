/*
 * Dagger members injector for SearchResultFragment, built from four providers through the
 * constructor or create. injectFragment takes one value from each provider, in the order
 * analytics, preferences, network service, ad helper. It writes each value straight into the
 * fragment's field through a static setter; injectMembers only adds the cast from Object.
 */
package com.dalnorix.icook.search;

import com.dalnorix.icook.ad.AdHelperV2;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<ICookService> iCookServiceProvider;

  private Provider<AdHelperV2> adHelperProvider;

  public SearchResultFragment_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookService> iCookServiceProvider,
      Provider<AdHelperV2> adHelperProvider) {
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.prefDaemonProvider = prefDaemonProvider;
    this.iCookServiceProvider = iCookServiceProvider;
    this.adHelperProvider = adHelperProvider;
  }

  /**
   * Static factory whose parameter order matches the constructor. Providers are kept as given with
   * no null check, so a null one fails only when injectFragment calls get on it.
   */
  public static SearchResultFragment_MembersInjector create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider,
      Provider<ICookService> iCookServiceProvider, Provider<AdHelperV2> adHelperProvider) {
    return new SearchResultFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider,
        iCookServiceProvider, adHelperProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException here if the object is not a SearchResultFragment.
    injectFragment((SearchResultFragment) instance);
  }

  public void injectFragment(SearchResultFragment instance) {
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    setPrefDaemon(instance, prefDaemonProvider.get());
    setICookService(instance, iCookServiceProvider.get());
    setAdHelper(instance, adHelperProvider.get());
  }

  /**
   * The static setters let one field be replaced, for example with a different AnalyticsDaemon,
   * without running the whole injection.
   */
  public static void setAnalyticsDaemon(SearchResultFragment instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setPrefDaemon(SearchResultFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setICookService(SearchResultFragment instance, ICookService iCookService) {
    instance.iCookService = iCookService;
  }

  public static void setAdHelper(SearchResultFragment instance, AdHelperV2 adHelper) {
    instance.adHelper = adHelper;
  }
}
