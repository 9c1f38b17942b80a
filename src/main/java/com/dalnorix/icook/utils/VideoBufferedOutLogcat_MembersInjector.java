/*
 * Sets the cookService field of a VideoBufferedOutLogcat to an ICookService from a provider. The
 * constructor stores the provider, and the static create factory simply calls that constructor.
 * injectMembers fetches a service from the provider on every call and passes it to the static
 * injectCookService, which writes the field.
 */
package com.dalnorix.icook.utils;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBufferedOutLogcat_MembersInjector
    implements MembersInjector<VideoBufferedOutLogcat> {
  private Provider<ICookService> cookServiceProvider;

  public VideoBufferedOutLogcat_MembersInjector(Provider<ICookService> cookServiceProvider) {
    this.cookServiceProvider = cookServiceProvider;
  }

  public static MembersInjector<VideoBufferedOutLogcat> create(
      Provider<ICookService> cookServiceProvider) {
    return new VideoBufferedOutLogcat_MembersInjector(cookServiceProvider);
  }

  @Override
  public void injectMembers(VideoBufferedOutLogcat instance) {
    injectCookService(instance, cookServiceProvider.get());
  }

  public static void injectCookService(VideoBufferedOutLogcat instance, ICookService cookService) {
    instance.cookService = cookService;
  }
}
