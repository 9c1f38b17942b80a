/*
 * Dagger members injector that assigns UploadCoverService.prefDaemon from the provider held since
 * construction. create is an equivalent static factory, and injectMembers throws
 * NullPointerException for a null service.
 */
package com.dalnorix.icook.upload;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCoverService_MembersInjector
    implements MembersInjector<UploadCoverService> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public UploadCoverService_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    // The null check runs only with JVM assertions enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<UploadCoverService> create(
      Provider<PrefDaemon> prefDaemonProvider) {
    return new UploadCoverService_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(UploadCoverService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
