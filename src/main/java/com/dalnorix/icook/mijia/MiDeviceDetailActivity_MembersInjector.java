/*
 * Sets the ICookService field of a MiDeviceDetailActivity: injectMembers casts its argument, and
 * injectActivity pulls one instance from the provider given to the constructor and stores it
 * through the static setService.
 */
package com.dalnorix.icook.mijia;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiDeviceDetailActivity_MembersInjector
    implements MembersInjector {
  private Provider<ICookService> iCookServiceProvider;

  public MiDeviceDetailActivity_MembersInjector(Provider<ICookService> iCookServiceProvider) {
    this.iCookServiceProvider = iCookServiceProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other type.
    this.injectActivity((MiDeviceDetailActivity)instance);
  }

  public void injectActivity(MiDeviceDetailActivity activity) {
    setService(activity, this.iCookServiceProvider.get());
  }

  public static void setService(MiDeviceDetailActivity activity, ICookService service) {
    activity.iCookService = service;
  }
}
