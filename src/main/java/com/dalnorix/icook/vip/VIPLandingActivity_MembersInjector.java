/*
 * Dagger members injector for VIPLandingActivity. It first lets BaseActivity_MembersInjector fill
 * the base activity's pref daemon, then sets the analytics daemon, remote config, second analytics
 * daemon and pref daemon fields of this class from three providers. create is a static factory,
 * and injectActivity only delegates to injectMembers.
 */
package com.dalnorix.icook.vip;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPLandingActivity_MembersInjector
    implements MembersInjector<VIPLandingActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public VIPLandingActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<VIPLandingActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new VIPLandingActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(VIPLandingActivity instance) {
    // A null activity is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself, not a value, and decides when to call get().
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    // A separate get() on the same provider that filled analyticsDaemon; whether both fields hold
    // one object depends on that provider's scope.
    instance.secondAnalyticsDaemon = analyticsDaemonProvider.get();
    // Filled after the base-class injection, from another get() on the same provider.
    instance.prefDaemon = prefDaemonProvider.get();
  }

  public void injectActivity(VIPLandingActivity instance) {
    injectMembers(instance);
  }
}
