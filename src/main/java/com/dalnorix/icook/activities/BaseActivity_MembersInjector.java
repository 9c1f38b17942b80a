/*
 * Dagger injector for the base activity. It holds providers for the preference and analytics
 * daemons and, on injectMembers, copies one value from each into the activity.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public BaseActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Assertions are checked only when enabled in the JVM, so in normal runs a null provider is
    // not caught here.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new BaseActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every injection rather than once at construction.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

  /**
   * Sets only prefDaemon and leaves analyticsDaemon untouched; unlike injectMembers it does no
   * null check on the instance.
   */
  public static void injectPrefDaemon(BaseActivity instance, Provider<PrefDaemon> prefDaemonProvider) {
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
