/*
 * Supplies the FirebaseRemoteConfig from GoogleServicesModule, which needs no inputs beyond the
 * module itself.
 */
package com.dalnorix.icook.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleServicesModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final GoogleServicesModule module;

  public GoogleServicesModule_ProvideFirebaseRemoteConfigFactory(GoogleServicesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Each get() reruns the module method, which reapplies settings and defaults and starts
    // another fetch.
    return provideFirebaseRemoteConfig();
  }

  public FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFirebaseRemoteConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(GoogleServicesModule module) {
    return new GoogleServicesModule_ProvideFirebaseRemoteConfigFactory(module);
  }
}
