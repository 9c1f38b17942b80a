/*
 * Dagger members injector that fills FavCategoryFragment.prefDaemon from a Provider. create builds
 * the injector, and injectMembers sets the field, throwing NullPointerException when given a null
 * fragment.
 */
package com.dalnorix.icook.fav;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavCategoryFragment_MembersInjector implements MembersInjector<FavCategoryFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public FavCategoryFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<FavCategoryFragment> create(Provider<PrefDaemon> prefDaemonProvider) {
    return new FavCategoryFragment_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(FavCategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether fragments share one PrefDaemon depends on the
    // provider's scope.
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
