/*
 * Assigns the cookService field of an UploadDishService from a Provider of ICookService. The
 * static create method only wraps the constructor. injectMembers calls get on the provider each
 * time it runs, then hands the result to the static injectCookService setter.
 */
package com.dalnorix.icook.upload;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadDishService_MembersInjector
    implements MembersInjector<UploadDishService> {
  private final Provider<ICookService> cookServiceProvider;

  public UploadDishService_MembersInjector(Provider<ICookService> cookServiceProvider) {
    this.cookServiceProvider = cookServiceProvider;
  }

  public static MembersInjector<UploadDishService> create(
      Provider<ICookService> cookServiceProvider) {
    return new UploadDishService_MembersInjector(cookServiceProvider);
  }

  @Override
  public void injectMembers(UploadDishService instance) {
    injectCookService(instance, cookServiceProvider.get());
  }

  public static void injectCookService(UploadDishService instance, ICookService cookService) {
    instance.cookService = cookService;
  }
}
