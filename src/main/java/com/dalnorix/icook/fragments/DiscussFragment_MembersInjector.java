/*
 * Fills the ICookService and ICookDaemon fields of a DiscussFragment, each from its own Provider.
 * create and the constructor only store the two providers. Nothing is fetched until injectMembers
 * or injectFragment runs, and each of those calls asks each provider's get() once. The static
 * setters write one field each, so a caller can also hand in a chosen instance directly.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussFragment_MembersInjector implements MembersInjector {
  private Provider<ICookService> iCookServiceProvider;

  private Provider<ICookDaemon> iCookDaemonProvider;

  public DiscussFragment_MembersInjector(Provider<ICookService> iCookServiceProvider,
      Provider<ICookDaemon> iCookDaemonProvider) {
    this.iCookServiceProvider = iCookServiceProvider;
    this.iCookDaemonProvider = iCookDaemonProvider;
  }

  public static DiscussFragment_MembersInjector create(Provider<ICookService> iCookServiceProvider,
      Provider<ICookDaemon> iCookDaemonProvider) {
    return new DiscussFragment_MembersInjector(iCookServiceProvider, iCookDaemonProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for anything that is not a DiscussFragment.
    this.injectFragment((DiscussFragment)instance);
  }

  public void injectFragment(DiscussFragment fragment) {
    setService(fragment, this.iCookServiceProvider.get());
    setDaemon(fragment, this.iCookDaemonProvider.get());
  }

  public static void setService(DiscussFragment fragment, ICookService service) {
    fragment.iCookService = service;
  }

  public static void setDaemon(DiscussFragment fragment, ICookDaemon daemon) {
    fragment.daemon = daemon;
  }
}
