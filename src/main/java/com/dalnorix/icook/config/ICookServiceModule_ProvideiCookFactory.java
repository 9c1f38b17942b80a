/*
 * Hands out the application object stored in ICookServiceModule, returning the same instance on
 * every get().
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ICook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideiCookFactory implements Factory<ICook> {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideiCookFactory(ICookServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICook get() {
    return provideICook();
  }

  public ICook provideICook() {
    // The module method called here is provideCook; if the module was constructed with null, this
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCook(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICook> create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideiCookFactory(module);
  }
}
