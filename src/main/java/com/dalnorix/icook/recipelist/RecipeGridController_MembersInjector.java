/*
 * Dagger members injector that writes an AnalyticsDaemon and an AdHelperV2 into the matching
 * fields of a RecipeGridController. The values come from the providers given to the constructor or
 * to create. injectGridController asks the analytics provider first and the ad helper provider
 * second, once each per call.
 */
package com.dalnorix.icook.recipelist;

import com.dalnorix.icook.ad.AdHelperV2;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeGridController_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<AdHelperV2> adHelperProvider;

  public RecipeGridController_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<AdHelperV2> adHelperProvider) {
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.adHelperProvider = adHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor. Providers are not null-checked here, so a null
   * provider fails with NullPointerException only when injection runs.
   */
  public static RecipeGridController_MembersInjector create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<AdHelperV2> adHelperProvider) {
    return new RecipeGridController_MembersInjector(analyticsDaemonProvider, adHelperProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast fails with ClassCastException for any other type.
    injectGridController((RecipeGridController) instance);
  }

  public void injectGridController(RecipeGridController instance) {
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    setAdHelper(instance, adHelperProvider.get());
  }

  public static void setAnalyticsDaemon(RecipeGridController instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setAdHelper(RecipeGridController instance, AdHelperV2 adHelper) {
    instance.adHelper = adHelper;
  }
}
