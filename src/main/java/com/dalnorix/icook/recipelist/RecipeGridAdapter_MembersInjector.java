/*
 * Dagger members injector that sets the analyticsDaemon field of a RecipeGridAdapter from a
 * provider; the adapter's constructor runs it through the app component to get its analytics
 * instance.
 */
package com.dalnorix.icook.recipelist;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeGridAdapter_MembersInjector
    implements MembersInjector<RecipeGridAdapter> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public RecipeGridAdapter_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Checked only when Java assertions are enabled.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<RecipeGridAdapter> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new RecipeGridAdapter_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(RecipeGridAdapter instance) {
    // A null target fails here with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
