/*
 * Fills SearchFavoritesFragment's injected prefDaemon field from a Dagger provider. create wraps
 * the provider, and each call to injectMembers writes a fresh provider value into the instance.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFavoritesFragment_MembersInjector implements MembersInjector<SearchFavoritesFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public SearchFavoritesFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<SearchFavoritesFragment> create(
      Provider<PrefDaemon> prefDaemonProvider) {
    return new SearchFavoritesFragment_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(SearchFavoritesFragment instance) {
    // A null instance is rejected up front rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
