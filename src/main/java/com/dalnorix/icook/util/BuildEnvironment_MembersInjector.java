/*
 * Sets the remoteConfig field of a BuildEnvironment to the FirebaseRemoteConfig returned by the
 * remoteConfigProvider field. The static injectRemoteConfig does the assignment and can be called
 * directly with any config instance.
 */
package com.dalnorix.icook.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildEnvironment_MembersInjector implements MembersInjector<BuildEnvironment> {
  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  @Override
  public void injectMembers(BuildEnvironment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(
      BuildEnvironment instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
