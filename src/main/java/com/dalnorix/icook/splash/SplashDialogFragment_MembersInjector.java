/*
 * Sets the prefDaemon and analyticsDaemon fields of a SplashDialogFragment from two providers held
 * since construction. Each injectMembers call asks both providers for a value. It assigns them in
 * order, preference daemon first and then analytics daemon, through the two static setters, which
 * can also be called on their own.
 */
package com.dalnorix.icook.splash;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashDialogFragment_MembersInjector
    implements MembersInjector<SplashDialogFragment> {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public SplashDialogFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(SplashDialogFragment instance) {
    injectPrefDaemon(instance, prefDaemonProvider.get());
    injectAnalyticsDaemon(instance, analyticsDaemonProvider.get());
  }

  public static void injectPrefDaemon(SplashDialogFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void injectAnalyticsDaemon(
      SplashDialogFragment instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
