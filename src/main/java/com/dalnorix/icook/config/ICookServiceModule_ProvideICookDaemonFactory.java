/*
 * Supplies ICookDaemon from ICookServiceModule; the module already holds the application object,
 * so no provider inputs are needed.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.network.ICookDaemon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideICookDaemonFactory implements Factory<ICookDaemon> {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideICookDaemonFactory(ICookServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICookDaemon get() {
    // Every get() goes through the module, which builds a new ICookDaemon each time.
    return provideICookDaemon();
  }

  public ICookDaemon provideICookDaemon() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICookDaemon(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICookDaemon> create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideICookDaemonFactory(module);
  }
}
