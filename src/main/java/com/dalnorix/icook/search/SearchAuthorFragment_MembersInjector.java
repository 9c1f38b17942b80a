/*
 * Dagger members injector that gives a SearchAuthorFragment its ICookService. injectMembers casts
 * the object, and injectFragment stores one value from the provider, which it asks again on every
 * call.
 */
package com.dalnorix.icook.search;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAuthorFragment_MembersInjector implements MembersInjector {
  private Provider<ICookService> iCookServiceProvider;

  public SearchAuthorFragment_MembersInjector(Provider<ICookService> iCookServiceProvider) {
    this.iCookServiceProvider = iCookServiceProvider;
  }

  /**
   * Static factory; the provider is stored without a null check.
   */
  public static SearchAuthorFragment_MembersInjector create(
      Provider<ICookService> iCookServiceProvider) {
    return new SearchAuthorFragment_MembersInjector(iCookServiceProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other type.
    injectFragment((SearchAuthorFragment) instance);
  }

  public void injectFragment(SearchAuthorFragment instance) {
    setICookService(instance, iCookServiceProvider.get());
  }

  public static void setICookService(SearchAuthorFragment instance, ICookService iCookService) {
    instance.iCookService = iCookService;
  }
}
