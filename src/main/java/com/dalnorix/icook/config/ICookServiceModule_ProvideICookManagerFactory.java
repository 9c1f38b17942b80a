/*
 * Supplies ICookManager from ICookServiceModule; the module already holds the application object,
 * so no provider inputs are needed.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.network.ICookManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideICookManagerFactory implements Factory<ICookManager> {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideICookManagerFactory(ICookServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICookManager get() {
    // Every get() goes through the module, which builds a new ICookManager each time.
    return provideICookManager();
  }

  public ICookManager provideICookManager() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICookManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICookManager> create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideICookManagerFactory(module);
  }
}
