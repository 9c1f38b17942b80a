/*
 * Dagger members injector for RecipeReaderIngredientsController. injectFields draws one PrefDaemon
 * and then one AnalyticsDaemon from their providers and writes each to its field on the controller
 * through a static setter.
 */
package com.dalnorix.icook.recipe;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeReaderIngredientsController_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  @Override
  public void injectMembers(Object instance) {
    // The cast fails with ClassCastException for any other type.
    injectFields((RecipeReaderIngredientsController) instance);
  }

  public void injectFields(RecipeReaderIngredientsController recipeReaderIngredientsController) {
    // Each get() call asks the provider again on every injection, so the scope of the binding
    // decides whether a shared or a new instance arrives.
    injectPrefDaemon(recipeReaderIngredientsController, prefDaemonProvider.get());
    injectAnalyticsDaemon(recipeReaderIngredientsController, analyticsDaemonProvider.get());
  }

  /**
   * Static so a caller can assign this one field directly, without the providers.
   */
  public static void injectPrefDaemon(RecipeReaderIngredientsController recipeReaderIngredientsController, PrefDaemon prefDaemon) {
    recipeReaderIngredientsController.prefDaemon = prefDaemon;
  }

  public static void injectAnalyticsDaemon(RecipeReaderIngredientsController recipeReaderIngredientsController, AnalyticsDaemon analyticsDaemon) {
    recipeReaderIngredientsController.analyticsDaemon = analyticsDaemon;
  }
}
