/*
 * Dagger members injector that writes a PrefDaemon, an ICookService and an AdHelperV2 into a
 * SearchFavoritesFragment. injectFragment reads each value from its provider field once per call,
 * in that order.
 */
package com.dalnorix.icook.search;

import com.dalnorix.icook.ad.AdHelperV2;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFavoritesFragment_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<ICookService> iCookServiceProvider;

  private Provider<AdHelperV2> adHelperProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFragment((SearchFavoritesFragment) instance);
  }

  /**
   * Each value goes through a static setter that assigns the field directly, so those fragment
   * fields cannot be private.
   */
  public void injectFragment(SearchFavoritesFragment instance) {
    setPrefDaemon(instance, prefDaemonProvider.get());
    setICookService(instance, iCookServiceProvider.get());
    setAdHelper(instance, adHelperProvider.get());
  }

  public static void setPrefDaemon(SearchFavoritesFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setICookService(SearchFavoritesFragment instance, ICookService iCookService) {
    instance.iCookService = iCookService;
  }

  public static void setAdHelper(SearchFavoritesFragment instance, AdHelperV2 adHelper) {
    instance.adHelper = adHelper;
  }
}
