/*
 * Supplies a CategoryPagerFragment with its analytics, preference, remote-config and
 * rewarded-ad-loader dependencies. inject resolves the four provider fields in declaration order
 * and passes each value to a static setter that writes the matching fragment field. The static
 * setters take no provider and can be used directly when a value is already in hand.
 */
package com.dalnorix.icook.category;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.ad.RewardedVideoAdLoader;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryPagerFragment_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemon;

  private Provider<PrefDaemon> prefDaemon;

  private Provider<FirebaseRemoteConfig> remoteConfig;

  private Provider<RewardedVideoAdLoader> rewardedVideoAdLoader;

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a CategoryPagerFragment makes the cast throw ClassCastException
    // before a field is touched.
    inject((CategoryPagerFragment) instance);
  }

  public void inject(CategoryPagerFragment instance) {
    setAnalyticsDaemon(instance, analyticsDaemon.get());
    setPrefDaemon(instance, prefDaemon.get());
    setRemoteConfig(instance, remoteConfig.get());
    setRewardedVideoAdLoader(instance, rewardedVideoAdLoader.get());
  }

  public static void setAnalyticsDaemon(CategoryPagerFragment instance,
      AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setPrefDaemon(CategoryPagerFragment instance,
      PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setRemoteConfig(CategoryPagerFragment instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setRewardedVideoAdLoader(CategoryPagerFragment instance,
      RewardedVideoAdLoader rewardedVideoAdLoader) {
    instance.rewardedVideoAdLoader = rewardedVideoAdLoader;
  }
}
