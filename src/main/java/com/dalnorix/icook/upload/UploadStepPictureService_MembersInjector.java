/*
 * Puts an ICookService, obtained from the cookServiceProvider field, into the cookService field of
 * an UploadStepPictureService. injectCookService performs the plain assignment and can be used
 * alone with a service the caller already has.
 */
package com.dalnorix.icook.upload;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadStepPictureService_MembersInjector
    implements MembersInjector<UploadStepPictureService> {
  private Provider<ICookService> cookServiceProvider;

  @Override
  public void injectMembers(UploadStepPictureService instance) {
    injectCookService(instance, cookServiceProvider.get());
  }

  public static void injectCookService(
      UploadStepPictureService instance, ICookService cookService) {
    instance.cookService = cookService;
  }
}
