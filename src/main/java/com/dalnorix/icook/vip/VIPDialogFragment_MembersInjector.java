/*
 * Dagger members injector that sets a VIPDialogFragment's prefDaemon and then its analyticsDaemon
 * from two providers. create is a static factory, and injectFragment only delegates to
 * injectMembers.
 */
package com.dalnorix.icook.vip;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPDialogFragment_MembersInjector
    implements MembersInjector<VIPDialogFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public VIPDialogFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces later, in
    // injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<VIPDialogFragment> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new VIPDialogFragment_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(VIPDialogFragment instance) {
    // A null fragment is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers again; whether that returns a new object
    // depends on the provider.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }

  public void injectFragment(VIPDialogFragment instance) {
    injectMembers(instance);
  }
}
