/*
 * Sets the cookService field of a BufferedOutLogcat to an ICookService fetched from the provider
 * passed to the constructor. Each injectMembers call asks the provider again, then delegates the
 * assignment to the static injectCookService.
 */
package com.dalnorix.icook.utils;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BufferedOutLogcat_MembersInjector
    implements MembersInjector<BufferedOutLogcat> {
  private Provider<ICookService> cookServiceProvider;

  public BufferedOutLogcat_MembersInjector(Provider<ICookService> cookServiceProvider) {
    this.cookServiceProvider = cookServiceProvider;
  }

  @Override
  public void injectMembers(BufferedOutLogcat instance) {
    injectCookService(instance, cookServiceProvider.get());
  }

  public static void injectCookService(BufferedOutLogcat instance, ICookService cookService) {
    instance.cookService = cookService;
  }
}
