/*
 * Produces a RewardedVideoAdLoader by asking GoogleServicesModule for one, given the application
 * object. get and the instance create resolve the ICook provider at each call and pass the value
 * to provideRewardedVideoAdLoader, which rejects a null result. The static create only builds a
 * new factory around a module and a provider and makes no loader.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.ad.RewardedVideoAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleServicesModule_ProvideRewardedVideoAdLoaderFactory implements Factory {
  private final GoogleServicesModule module;

  private final Provider<ICook> cookProvider;

  public GoogleServicesModule_ProvideRewardedVideoAdLoaderFactory(GoogleServicesModule module,
      Provider<ICook> cookProvider) {
    this.module = module;
    this.cookProvider = cookProvider;
  }

  @Override
  public Object get() {    return create();  }

  public static GoogleServicesModule_ProvideRewardedVideoAdLoaderFactory create(
      GoogleServicesModule module, Provider<ICook> cookProvider) {
    return new GoogleServicesModule_ProvideRewardedVideoAdLoaderFactory(module, cookProvider);
  }

  public static RewardedVideoAdLoader provideRewardedVideoAdLoader(
      GoogleServicesModule instance, ICook cook) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of a null being handed to the caller.
    return Preconditions.checkNotNull(instance.provideRewardedVideoAdLoader(cook), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RewardedVideoAdLoader provideFromProvider(GoogleServicesModule module,
      Provider<ICook> cookProvider) {
    return provideRewardedVideoAdLoader(module, cookProvider.get());
  }

  public RewardedVideoAdLoader create() {    return provideFromProvider(module, cookProvider);  }
}
