/*
 * Sets the analyticsDaemon field of an EditorRecipesAdapter from a Dagger Provider. create builds
 * the injector, and each injectMembers call rejects a null instance, then assigns the result of
 * the provider's get.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorRecipesAdapter_MembersInjector implements MembersInjector<EditorRecipesAdapter> {
  private final Provider<AnalyticsDaemon> analyticsProvider;

  public EditorRecipesAdapter_MembersInjector(Provider<AnalyticsDaemon> analyticsProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider is stored, and
    // injectMembers throws when it calls it.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EditorRecipesAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsProvider.get();
  }

  public static MembersInjector<EditorRecipesAdapter> create(Provider<AnalyticsDaemon> analyticsProvider) {  
      return new EditorRecipesAdapter_MembersInjector(analyticsProvider);
  }
}
