/*
 * Supplies ICookService from ICookServiceModule, which builds an ICookClient around the
 * application object and returns its createClientImp result.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.network.ICookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideiCookServiceFactory implements Factory<ICookService> {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideiCookServiceFactory(ICookServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICookService get() {
    // Each get() builds a new client through the module.
    return provideICookService();
  }

  public ICookService provideICookService() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICookService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICookService> create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideiCookServiceFactory(module);
  }
}
