/*
 * Supplies PrefDaemon by fetching ICook from its provider on each get() and passing it to
 * PrefManagerModule, which builds a new PrefDaemon. create wraps the constructor.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefManagerModule_ProvidePrefDaemonFactory implements Factory<PrefDaemon> {
  private final PrefManagerModule module;
  private final Provider<ICook> cookProvider;

  public PrefManagerModule_ProvidePrefDaemonFactory(PrefManagerModule module, Provider<ICook> cookProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert cookProvider != null;
    this.cookProvider = cookProvider;
  }

  @Override
  public PrefDaemon get() {
    return providePrefDaemon();
  }

  public PrefDaemon providePrefDaemon() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePrefDaemon(cookProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefDaemon> create(PrefManagerModule module, Provider<ICook> cookProvider) {
    return new PrefManagerModule_ProvidePrefDaemonFactory(module, cookProvider);
  }
}
