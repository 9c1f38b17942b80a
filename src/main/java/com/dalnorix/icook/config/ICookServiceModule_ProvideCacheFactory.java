/*
 * Supplies the OkHttp Cache by calling ICookServiceModule.provideCache on every get(), without
 * keeping the result itself.
 */
package com.dalnorix.icook.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class ICookServiceModule_ProvideCacheFactory implements Factory<Cache> {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideCacheFactory(ICookServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache();
  }

  public Cache provideCache() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideCacheFactory(module);
  }
}
