/*
 * Injects the preference and analytics services into a DishesActivity. The preference service goes
 * through the base activity's injector helper, which receives the provider itself rather than a
 * resolved value. The analytics provider is read twice, once for each of two fields.
 */
package com.dalnorix.icook.dish;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DishesActivity_MembersInjector implements MembersInjector<DishesActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public DishesActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<DishesActivity> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new DishesActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(DishesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper is handed the provider rather than a value, so how and when get() is called there
    // is decided by its code.
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    // Two separate get() calls fill analyticsDaemon and analytics, so the two fields refer to one
    // object only if the provider returns the same instance each time.
    instance.analytics = analyticsDaemonProvider.get();
  }
}
