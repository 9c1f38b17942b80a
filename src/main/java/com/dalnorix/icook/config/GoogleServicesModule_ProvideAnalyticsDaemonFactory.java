/*
 * Supplies AnalyticsDaemon through GoogleServicesModule, fetching ICook from its provider on every
 * get() and passing it to the module. create wraps the constructor.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleServicesModule_ProvideAnalyticsDaemonFactory implements Factory<AnalyticsDaemon> {
  private final GoogleServicesModule module;
  private final Provider<ICook> cookProvider;

  public GoogleServicesModule_ProvideAnalyticsDaemonFactory(GoogleServicesModule module, Provider<ICook> cookProvider) {
    assert module != null;
    this.module = module;
    assert cookProvider != null;
    this.cookProvider = cookProvider;
  }

  @Override
  public AnalyticsDaemon get() {
    // get() keeps no cached value; each call builds a new daemon through the module.
    return provideAnalyticsDaemon();
  }

  public AnalyticsDaemon provideAnalyticsDaemon() {
    // A null result from the module throws NullPointerException with this message, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(
        module.provideAnalyticsDaemon(cookProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDaemon> create(GoogleServicesModule module, Provider<ICook> cookProvider) {
    return new GoogleServicesModule_ProvideAnalyticsDaemonFactory(module, cookProvider);
  }
}
