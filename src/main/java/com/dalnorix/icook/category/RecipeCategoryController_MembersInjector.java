/*
 * Gives a RecipeCategoryController its analytics daemon: inject pulls one value from the provider
 * passed to the constructor, and the static setter writes it into the controller's field.
 */
package com.dalnorix.icook.category;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeCategoryController_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemon;

  public RecipeCategoryController_MembersInjector(Provider<AnalyticsDaemon> analyticsDaemon) {
    this.analyticsDaemon = analyticsDaemon;
  }

  @Override
  public void injectMembers(Object instance) {
    inject((RecipeCategoryController) instance);
  }

  /**
   * The provider is queried on every inject call rather than once at construction.
   */
  public void inject(RecipeCategoryController instance) {
    setAnalyticsDaemon(instance, analyticsDaemon.get());
  }

  public static void setAnalyticsDaemon(RecipeCategoryController instance,
      AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
