/*
 * Fills the prefDaemon and analyticsDaemon fields of a TabUserFragment from two providers kept
 * since construction. injectMembers casts the object and delegates to injectFields, which asks
 * each provider for one value per call and writes them in that order. The two static setters only
 * assign a field, so other code can call them directly without a provider.
 */
package com.dalnorix.icook.account;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabUserFragment_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public TabUserFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static TabUserFragment_MembersInjector create(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new TabUserFragment_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a TabUserFragment makes this cast throw ClassCastException.
    injectFields((TabUserFragment) instance);
  }

  public void injectFields(TabUserFragment instance) {
    // Each get happens at injection time, so the fragment holds whatever the providers return at
    // that moment.
    setPrefDaemon(instance, prefDaemonProvider.get());
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
  }

  public static void setPrefDaemon(TabUserFragment instance,
      PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }

  public static void setAnalyticsDaemon(TabUserFragment instance,
      AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
