/*
 * Dagger members injector that fills SearchResultPagerFragment's four @Inject fields: prefDaemon,
 * analyticsDaemon, firebaseRemoteConfig and rewardedVideoAdLoader. injectFragment asks each
 * provider once, in that order, and assigns each value through a static setter. The fragment
 * requests injection in onCreateView and first reads these fields in onViewCreated.
 */
package com.dalnorix.icook.search;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.ad.RewardedVideoAdLoader;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultPagerFragment_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<RewardedVideoAdLoader> rewardedVideoAdLoaderProvider;

  public SearchResultPagerFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<RewardedVideoAdLoader> rewardedVideoAdLoaderProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.rewardedVideoAdLoaderProvider = rewardedVideoAdLoaderProvider;
  }

  /**
   * Static factory with the constructor's parameter order; no provider is null-checked.
   */
  public static SearchResultPagerFragment_MembersInjector create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<RewardedVideoAdLoader> rewardedVideoAdLoaderProvider) {
    return new SearchResultPagerFragment_MembersInjector(prefDaemonProvider,
        analyticsDaemonProvider, firebaseRemoteConfigProvider, rewardedVideoAdLoaderProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((SearchResultPagerFragment) instance);
  }

  /**
   * Each call fetches values again, so an injection after the view is recreated replaces all four
   * fields with whatever the providers return at that point.
   */
  public void injectFragment(SearchResultPagerFragment instance) {
    setPrefDaemon(instance, prefDaemonProvider.get());
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    setFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    setRewardedVideoAdLoader(instance, rewardedVideoAdLoaderProvider.get());
  }

  public static void setPrefDaemon(SearchResultPagerFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setAnalyticsDaemon(SearchResultPagerFragment instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setFirebaseRemoteConfig(SearchResultPagerFragment instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  /**
   * The loader set here supplies the rewarded-ad streams the fragment subscribes to in its reward
   * flow, and it is asked for a new ad whenever a rewarded video closes.
   */
  public static void setRewardedVideoAdLoader(SearchResultPagerFragment instance, RewardedVideoAdLoader rewardedVideoAdLoader) {
    instance.rewardedVideoAdLoader = rewardedVideoAdLoader;
  }
}
