/*
 * Dagger members injector for RecipeTabPagerAdapter. The constructor keeps three providers; each
 * injectFields call then draws a PrefDaemon, a RewardedVideoAdLoader and an AnalyticsDaemon from
 * them, in that order, and assigns each to the adapter through a static setter. One injector can
 * fill many adapters, since the providers are asked again for each one.
 */
package com.dalnorix.icook.recipe;

import com.dalnorix.icook.ad.RewardedVideoAdLoader;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeTabPagerAdapter_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<RewardedVideoAdLoader> rewardedVideoAdLoaderProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  /**
   * Stores the providers without calling them, so nothing is built until an injection happens.
   */
  public RecipeTabPagerAdapter_MembersInjector(Provider<PrefDaemon> prefDaemonProvider, Provider<RewardedVideoAdLoader> rewardedVideoAdLoaderProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.rewardedVideoAdLoaderProvider = rewardedVideoAdLoaderProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException when the object is not a RecipeTabPagerAdapter.
    injectFields((RecipeTabPagerAdapter) instance);
  }

  public void injectFields(RecipeTabPagerAdapter recipeTabPagerAdapter) {
    // Whether adapters share these objects depends on each provider's scope: an unscoped one
    // returns a new instance for every get().
    injectPrefDaemon(recipeTabPagerAdapter, prefDaemonProvider.get());
    injectRewardedVideoAdLoader(recipeTabPagerAdapter, rewardedVideoAdLoaderProvider.get());
    injectAnalyticsDaemon(recipeTabPagerAdapter, analyticsDaemonProvider.get());
  }

  /**
   * Static setters skip the providers, letting a caller set one field directly.
   */
  public static void injectPrefDaemon(RecipeTabPagerAdapter recipeTabPagerAdapter, PrefDaemon prefDaemon) {
    recipeTabPagerAdapter.prefDaemon = prefDaemon;
  }

  public static void injectRewardedVideoAdLoader(RecipeTabPagerAdapter recipeTabPagerAdapter, RewardedVideoAdLoader rewardedVideoAdLoader) {
    recipeTabPagerAdapter.rewardedVideoAdLoader = rewardedVideoAdLoader;
  }

  public static void injectAnalyticsDaemon(RecipeTabPagerAdapter recipeTabPagerAdapter, AnalyticsDaemon analyticsDaemon) {
    recipeTabPagerAdapter.analyticsDaemon = analyticsDaemon;
  }
}
