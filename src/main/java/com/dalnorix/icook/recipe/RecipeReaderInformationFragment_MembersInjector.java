/*
 * Dagger members injector that fills the prefDaemon field of a RecipeReaderInformationFragment.
 * injectMembers casts the instance and calls injectFields, which takes one PrefDaemon from the
 * provider.
 */
package com.dalnorix.icook.recipe;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeReaderInformationFragment_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  @Override
  public void injectMembers(Object instance) {
    // An instance of any other class throws ClassCastException here.
    injectFields((RecipeReaderInformationFragment) instance);
  }

  public void injectFields(RecipeReaderInformationFragment recipeReaderInformationFragment) {
    injectPrefDaemon(recipeReaderInformationFragment, prefDaemonProvider.get());
  }

  /**
   * Sets the field directly, so an instance can also be filled by hand without a provider.
   */
  public static void injectPrefDaemon(RecipeReaderInformationFragment recipeReaderInformationFragment, PrefDaemon prefDaemon) {
    recipeReaderInformationFragment.prefDaemon = prefDaemon;
  }
}
