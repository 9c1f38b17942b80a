/*
 * Wraps ICookServiceModule so that get, through create and provideInstance, calls the module's
 * provideAdHelperV2 each time and returns its result. No dependencies are passed in, and the
 * module alone decides how the helper is built.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ad.AdHelperV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideAdHelperV2Factory
    implements Factory {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideAdHelperV2Factory(ICookServiceModule module) {
    this.module = module;
  }

  @Override
  public Object get() {    return create();  }

  public static ICookServiceModule_ProvideAdHelperV2Factory create(ICookServiceModule module) {
    return new ICookServiceModule_ProvideAdHelperV2Factory(module);
  }

  public static AdHelperV2 provideInstance(ICookServiceModule module) {
    return provideAdHelperV2(module);
  }

  public static AdHelperV2 provideAdHelperV2(ICookServiceModule instance) {
    // checkNotNull throws with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideAdHelperV2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public AdHelperV2 create() {    return provideInstance(module);
  }
}
