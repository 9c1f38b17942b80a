/*
 * Dagger injector that copies an analytics daemon from its provider into an intro activity on each
 * injectMembers call.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICookIntroActivity_MembersInjector implements MembersInjector<ICookIntroActivity> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public ICookIntroActivity_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Only checked when JVM assertions are enabled, so a null provider otherwise surfaces at
    // injection.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<ICookIntroActivity> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new ICookIntroActivity_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(ICookIntroActivity instance) {
    // Null activities are refused before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
