/*
 * Fills the two injected fields of an ICook instance, analyticsDaemon and prefDaemon, from
 * providers given at construction. The component builds it through create and then calls
 * injectMembers on an instance that already exists. Each call asks both providers again, so
 * whether the same daemon comes back depends on how each provider is scoped.
 */
package com.dalnorix.icook;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICook_MembersInjector implements MembersInjector<ICook> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public ICook_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  public void injectMembers(ICook instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }

  public static MembersInjector<ICook> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new ICook_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
  }
}
