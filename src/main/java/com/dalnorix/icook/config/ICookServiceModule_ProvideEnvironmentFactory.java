/*
 * Returns the BuildEnvironment from ICookServiceModule on every get, following get to create to
 * provideInstance to provideEnvironment. The factory holds only the module and caches nothing, so
 * each call reaches the module method again.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.util.BuildEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideEnvironmentFactory
    implements Factory {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideEnvironmentFactory(ICookServiceModule module) {
    this.module = module;
  }

  @Override
  public Object get() {    return create();  }

  public static ICookServiceModule_ProvideEnvironmentFactory create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideEnvironmentFactory(module);
  }

  public static BuildEnvironment provideInstance(ICookServiceModule module) {
    return provideEnvironment(module);
  }

  public static BuildEnvironment provideEnvironment(ICookServiceModule instance) {
    // A null environment from the module is turned into an exception here rather than returned.
    return Preconditions.checkNotNull(instance.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BuildEnvironment create() {    return provideInstance(module);
  }
}
