/*
 * Dagger members injector that fills the injectable fields of EditorRecipeListActivity from two
 * providers stored at construction. The PrefDaemon goes through BaseActivity_MembersInjector, and
 * the analytics provider supplies both analyticsDaemon and analytics.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorRecipeListActivity_MembersInjector
implements MembersInjector<EditorRecipeListActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public EditorRecipeListActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
    // The asserts only check anything when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and only fails once injectMembers calls it.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;  
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<EditorRecipeListActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
      return new EditorRecipeListActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(EditorRecipeListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a value, to the BaseActivity_MembersInjector helper.
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    // This is a separate get() call, so whether it yields the same object as analyticsDaemon
    // depends on the provider.
    instance.analytics = analyticsDaemonProvider.get();
  }
}
