/*
 * Sets CategoryAdapter's analyticsDaemon from a provider that is stored at construction and
 * queried again on every injectMembers call.
 */
package com.dalnorix.icook.category;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryAdapter_MembersInjector
    implements MembersInjector<CategoryAdapter> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public CategoryAdapter_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<CategoryAdapter> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new CategoryAdapter_MembersInjector(analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(CategoryAdapter instance) {
    // A null adapter is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

}
