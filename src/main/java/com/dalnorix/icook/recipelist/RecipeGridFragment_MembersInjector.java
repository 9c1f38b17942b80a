/*
 * Dagger members injector that sets a RecipeGridFragment's analyticsDaemon field from the provider
 * it was created with.
 */
package com.dalnorix.icook.recipelist;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeGridFragment_MembersInjector
    implements MembersInjector<RecipeGridFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public RecipeGridFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Only enforced when Java assertions are enabled.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<RecipeGridFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new RecipeGridFragment_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(RecipeGridFragment instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether instances are shared depends on the provider's binding, not on this class.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
