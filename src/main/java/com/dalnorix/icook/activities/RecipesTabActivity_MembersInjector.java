/*
 * Fills the injected fields of RecipesTabActivity from three Dagger providers, including the
 * base-class fields basePrefDaemon and baseAnalyticsDaemon. It is built through create and then
 * applied to each activity instance with injectMembers. Every field gets its own provider get()
 * call, so the two preference fields, and likewise the two analytics fields, share an instance
 * only if the provider returns the same object each time.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesTabActivity_MembersInjector
    implements MembersInjector<RecipesTabActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<ICookService> cookServiceProvider;

  public RecipesTabActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookService> cookServiceProvider) {
    // Java assertions run only when enabled, so these null checks may not execute at runtime.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert cookServiceProvider != null;
    this.cookServiceProvider = cookServiceProvider;
  }

  public static MembersInjector<RecipesTabActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookService> cookServiceProvider) {
    return new RecipesTabActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, cookServiceProvider);
  }

  @Override
  public void injectMembers(RecipesTabActivity instance) {
    // A null instance fails at once with a descriptive NullPointerException instead of failing on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basePrefDaemon = prefDaemonProvider.get();
    instance.baseAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.cookService = cookServiceProvider.get();
  }
}
