/*
 * Injects a PrefDaemon and an AnalyticsDaemon into an EditorRecipeListFragment, each from its own
 * Dagger provider held since construction.
 */
package com.dalnorix.icook.editor;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorRecipeListFragment_MembersInjector
    implements MembersInjector<EditorRecipeListFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public EditorRecipeListFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Checked only when assertions are enabled in the running JVM.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(EditorRecipeListFragment instance) {
    injectFragment(instance);
  }

public static MembersInjector<EditorRecipeListFragment> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
  return new EditorRecipeListFragment_MembersInjector(
      prefDaemonProvider,
      analyticsDaemonProvider);
}

  /**
   * Both fields are assigned directly, with one get() call each, unlike the activity injector,
   * which hands PrefDaemon to a base-class injector. A null instance throws NullPointerException
   * before either provider is called.
   */
  public void injectFragment(EditorRecipeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

}
