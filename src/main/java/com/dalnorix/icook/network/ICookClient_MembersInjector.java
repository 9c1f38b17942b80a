/*
 * Fills an ICookClient's cache field from a Provider of an OkHttp Cache. It does this either
 * through injectMembers, which rejects a null target, or through a static helper. Each call asks
 * the provider again, so whether clients share one cache depends on that provider.
 */
package com.dalnorix.icook.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ICookClient_MembersInjector implements MembersInjector<ICookClient> {
  private final Provider<Cache> cacheProvider;

  public ICookClient_MembersInjector(Provider<Cache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<ICookClient> create(Provider<Cache> cacheProvider) {
    return new ICookClient_MembersInjector(cacheProvider);
  }

  @Override
  public void injectMembers(ICookClient instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cache = cacheProvider.get();
  }

  public static void injectCache(ICookClient instance, Provider<Cache> cacheProvider) {
    // Unlike injectMembers, this helper makes no null check on the instance.
    instance.cache = cacheProvider.get();
  }
}
