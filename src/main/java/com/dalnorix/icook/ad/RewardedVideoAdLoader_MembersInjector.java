/*
 * Sets the preference and remote-config fields of a RewardedVideoAdLoader from two providers held
 * since construction. injectMembers casts and delegates to inject, which resolves each provider
 * once per call and passes the result to a static setter that assigns the field.
 */
package com.dalnorix.icook.ad;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardedVideoAdLoader_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemon;

  private Provider<FirebaseRemoteConfig> remoteConfig;

  public RewardedVideoAdLoader_MembersInjector(Provider<PrefDaemon> prefDaemon,
      Provider<FirebaseRemoteConfig> remoteConfig) {
    this.prefDaemon = prefDaemon;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public void injectMembers(Object instance) {
    inject((RewardedVideoAdLoader) instance);
  }

  /**
   * Each call fetches values from the providers again, so whether repeated injections share
   * instances depends on what the providers return.
   */
  public void inject(RewardedVideoAdLoader instance) {
    setPrefDaemon(instance, prefDaemon.get());
    setRemoteConfig(instance, remoteConfig.get());
  }

  public static void setPrefDaemon(RewardedVideoAdLoader instance,
      PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setRemoteConfig(RewardedVideoAdLoader instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
