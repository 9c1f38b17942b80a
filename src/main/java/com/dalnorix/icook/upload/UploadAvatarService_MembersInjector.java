/*
 * Dagger members injector that assigns UploadAvatarService.prefDaemon from the provider held since
 * construction. create is an equivalent static factory, and injectMembers throws
 * NullPointerException for a null service.
 */
package com.dalnorix.icook.upload;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAvatarService_MembersInjector
    implements MembersInjector<UploadAvatarService> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public UploadAvatarService_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    // The null check runs only with JVM assertions enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<UploadAvatarService> create(
      Provider<PrefDaemon> prefDaemonProvider) {
    return new UploadAvatarService_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(UploadAvatarService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
