/*
 * Obtains an ImpressionTrackerHelper from ICookServiceModule through a chain: get calls the
 * no-argument create, which goes through provideInstance to provideImpressionTrackerHelper. The
 * static create with a module argument only constructs the factory, and the factory keeps no
 * result between calls.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICookServiceModule_ProvideImpressionTrackerHelperFactory
    implements Factory {
  private final ICookServiceModule module;

  public ICookServiceModule_ProvideImpressionTrackerHelperFactory(ICookServiceModule module) {
    this.module = module;
  }

  @Override
  public Object get() {    return create();  }

  public static ICookServiceModule_ProvideImpressionTrackerHelperFactory create(
      ICookServiceModule module) {
    return new ICookServiceModule_ProvideImpressionTrackerHelperFactory(module);
  }

  public static ImpressionTrackerHelper provideInstance(ICookServiceModule module) {
    return provideImpressionTrackerHelper(module);
  }

  public static ImpressionTrackerHelper provideImpressionTrackerHelper(ICookServiceModule instance) {
    // Throws with this message if the module's method returns null, so callers never receive a
    // null helper.
    return Preconditions.checkNotNull(instance.provideImpressionTrackerHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ImpressionTrackerHelper create() {    return provideInstance(module);
  }
}
