/*
 * Dagger members injector that fills the fragment's prefDaemon field from a provider. The provider
 * is checked by an assert, which takes effect only when assertions are enabled. injectMembers
 * rejects a null fragment with a NullPointerException and asks the provider on every call.
 */
package com.dalnorix.icook.recipe;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeReaderIngredientsFragment_MembersInjector implements MembersInjector<RecipeReaderIngredientsFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public RecipeReaderIngredientsFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {  
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<RecipeReaderIngredientsFragment> create(Provider<PrefDaemon> prefDaemonProvider) {  
    return new RecipeReaderIngredientsFragment_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(RecipeReaderIngredientsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's prefDaemon field must not be private, because it is assigned directly from
    // this class.
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
