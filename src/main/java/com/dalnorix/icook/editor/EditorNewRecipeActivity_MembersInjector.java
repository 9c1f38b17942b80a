/*
 * Fills EditorNewRecipeActivity's injected fields from two Dagger providers. The PrefDaemon
 * provider goes to BaseActivity_MembersInjector for the base-class field, while the analytics
 * fields are set here.
 */
package com.dalnorix.icook.editor;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorNewRecipeActivity_MembersInjector
    implements MembersInjector<EditorNewRecipeActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public EditorNewRecipeActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These assert checks run only when the JVM has assertions enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(EditorNewRecipeActivity instance) {
    injectActivity(instance);
  }

public static MembersInjector<EditorNewRecipeActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
  return new EditorNewRecipeActivity_MembersInjector(
      prefDaemonProvider,
      analyticsDaemonProvider);
}

  /**
   * A null instance throws before any provider is used. The base injector gets the provider
   * itself, not a value. analyticsDaemon and editorAnalyticsDaemon each take a separate get()
   * call, so they share one object only when the provider's binding returns the same instance.
   */
  public void injectActivity(EditorNewRecipeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.editorAnalyticsDaemon = analyticsDaemonProvider.get();
  }

}
