/*
 * Dagger members injector that fills UploadActivity's prefDaemon and analyticsDaemon fields from
 * providers held since construction. injectMembers rejects a null activity with
 * NullPointerException. It then passes the PrefDaemon provider to
 * BaseActivity_MembersInjector.injectPrefDaemon and assigns this class's fields. create is a
 * static factory matching the constructor.
 */
package com.dalnorix.icook.upload;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UploadActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts check the providers only when JVM assertions are enabled, so a null can
    // otherwise pass here.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<UploadActivity> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UploadActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(UploadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before this class's fields are set. Each get call below is a separate
    // provider lookup.
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
