/*
 * Fills the preference, remote-config and build-environment fields of an AdHelperV2 after it has
 * been constructed. The constructor keeps three providers. inject asks each provider for a value
 * at call time and hands it to a static setter that writes the field directly, so the setters can
 * also be called on their own with a value already in hand.
 */
package com.dalnorix.icook.ad;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.util.BuildEnvironment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdHelperV2_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemon;

  private Provider<FirebaseRemoteConfig> remoteConfig;

  private Provider<BuildEnvironment> buildEnvironment;

  public AdHelperV2_MembersInjector(
      Provider<PrefDaemon> prefDaemon,
      Provider<FirebaseRemoteConfig> remoteConfig,
      Provider<BuildEnvironment> buildEnvironment) {
    this.prefDaemon = prefDaemon;
    this.remoteConfig = remoteConfig;
    this.buildEnvironment = buildEnvironment;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if anything other than an AdHelperV2 is passed, before
    // any field is written.
    inject((AdHelperV2) instance);
  }

  public void inject(AdHelperV2 instance) {
    setPrefDaemon(instance, prefDaemon.get());
    setRemoteConfig(instance, remoteConfig.get());
    setBuildEnvironment(instance, buildEnvironment.get());
  }

  public static void setPrefDaemon(AdHelperV2 instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setRemoteConfig(
      AdHelperV2 instance, FirebaseRemoteConfig remoteConfig) {
    // The remote config lands in the target's firebaseRemoteConfig field, not in a field named
    // remoteConfig.
    instance.firebaseRemoteConfig = remoteConfig;
  }

  public static void setBuildEnvironment(
      AdHelperV2 instance, BuildEnvironment buildEnvironment) {
    instance.buildEnvironment = buildEnvironment;
  }
}
