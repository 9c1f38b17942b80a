/*
 * Sets an ICookDaemon's service and analytics fields from two providers. injectMembers checks the
 * target and then fills both fields, service first. Each static helper fills one field and can be
 * used on its own. Every call pulls a fresh value from its provider.
 */
package com.dalnorix.icook.network;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICookDaemon_MembersInjector implements MembersInjector<ICookDaemon> {
  private final Provider<ICookService> iCookServiceProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public ICookDaemon_MembersInjector(
      Provider<ICookService> iCookServiceProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.iCookServiceProvider = iCookServiceProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<ICookDaemon> create(
      Provider<ICookService> iCookServiceProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new ICookDaemon_MembersInjector(iCookServiceProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(ICookDaemon instance) {
    if (instance == null) {
      // A null target fails here, before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iCookService = iCookServiceProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

  public static void injectICookService(
      ICookDaemon instance, Provider<ICookService> iCookServiceProvider) {
    // There is no null check here: Java evaluates the provider call before the null instance
    // throws on the field write.
    instance.iCookService = iCookServiceProvider.get();
  }

  public static void injectAnalyticsDaemon(
      ICookDaemon instance, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
