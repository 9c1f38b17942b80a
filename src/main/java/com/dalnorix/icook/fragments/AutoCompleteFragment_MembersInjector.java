/*
 * Fills the ICookService field of an AutoCompleteFragment from the provider given to the
 * constructor: injectMembers casts its argument and hands it to injectFragment, which calls get()
 * once and stores the result through the static setService.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoCompleteFragment_MembersInjector
    implements MembersInjector {
  private Provider<ICookService> iCookServiceProvider;

  public AutoCompleteFragment_MembersInjector(Provider<ICookService> iCookServiceProvider) {
    this.iCookServiceProvider = iCookServiceProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any argument that is not an AutoCompleteFragment fails this cast with a ClassCastException.
    this.injectFragment((AutoCompleteFragment)instance);
  }

  public void injectFragment(AutoCompleteFragment fragment) {
    setService(fragment, this.iCookServiceProvider.get());
  }

  public static void setService(AutoCompleteFragment fragment, ICookService service) {
    fragment.iCookService = service;
  }
}
