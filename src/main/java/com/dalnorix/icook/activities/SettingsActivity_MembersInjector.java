/*
 * Sets SettingsActivity's inherited basePrefDaemon and baseAnalyticsDaemon fields and its own
 * prefDaemon from two providers kept at construction. prefDaemonProvider.get is called twice, so
 * the two PrefDaemon fields hold one instance only when that provider returns the same object each
 * time.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public SettingsActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // The assert only checks when assertions are enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new SettingsActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Checked first, so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basePrefDaemon = prefDaemonProvider.get();
    instance.baseAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
