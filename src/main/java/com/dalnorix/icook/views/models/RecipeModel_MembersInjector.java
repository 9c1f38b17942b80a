/*
 * Dagger member injector that sets RecipeModel's daemon from a Provider; create and the
 * constructor both just store the provider.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeModel_MembersInjector implements MembersInjector<RecipeModel> {
  private final Provider<ICookDaemon> daemonProvider;

  public RecipeModel_MembersInjector(Provider<ICookDaemon> daemonProvider) {
    assert daemonProvider != null;
    this.daemonProvider = daemonProvider;
  }

  public static MembersInjector<RecipeModel> create(Provider<ICookDaemon> daemonProvider) {
    return new RecipeModel_MembersInjector(daemonProvider);
  }

  @Override
  public void injectMembers(RecipeModel instance) {
    // A null instance is rejected with a NullPointerException, and each injection calls get()
    // once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.daemon = daemonProvider.get();
  }
}
