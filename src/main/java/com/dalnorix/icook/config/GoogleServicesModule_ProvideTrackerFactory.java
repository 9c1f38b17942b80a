/*
 * Supplies the analytics Tracker: on each get() it takes an ICook and a PrefDaemon from their
 * providers and hands both to GoogleServicesModule, which picks the tracking id from the dev-mode
 * flag.
 */
package com.dalnorix.icook.config;

import com.google.android.gms.analytics.Tracker;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleServicesModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final GoogleServicesModule module;
  private final Provider<ICook> cookProvider;
  private final Provider<PrefDaemon> prefDaemonProvider;

  public GoogleServicesModule_ProvideTrackerFactory(GoogleServicesModule module, Provider<ICook> cookProvider, Provider<PrefDaemon> prefDaemonProvider) {
    assert module != null;
    this.module = module;
    assert cookProvider != null;
    this.cookProvider = cookProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  public Tracker get() {
    // Nothing is cached here, so each call asks the module for a new tracker and reads the
    // dev-mode flag afresh.
    return provideTracker();
  }

  public Tracker provideTracker() {
    // Both providers are called before the module runs; a null tracker is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTracker(cookProvider.get(), prefDaemonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(GoogleServicesModule module, Provider<ICook> cookProvider, Provider<PrefDaemon> prefDaemonProvider) {
    return new GoogleServicesModule_ProvideTrackerFactory(module, cookProvider, prefDaemonProvider);
  }
}
