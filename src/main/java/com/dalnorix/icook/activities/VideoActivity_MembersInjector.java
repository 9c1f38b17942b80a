/*
 * Sets VideoActivity's remoteConfig and prefDaemon from providers held since construction. Unlike
 * the other two injectors shown here, it assigns no basePrefDaemon or baseAnalyticsDaemon field.
 */
package com.dalnorix.icook.activities;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public VideoActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<PrefDaemon> prefDaemonProvider) {
    // The asserts only check when assertions are enabled; a null provider otherwise fails at its
    // first get.
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<PrefDaemon> prefDaemonProvider) {
    return new VideoActivity_MembersInjector(remoteConfigProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remoteConfig = remoteConfigProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
