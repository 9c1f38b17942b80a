/*
 * Implements Dagger's MembersInjector for PhoneVerificationPromoFragment, holding one provider per
 * injected field and assigning analyticsDaemon and prefDaemon from them when injectMembers is
 * called.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneVerificationPromoFragment_MembersInjector
    implements MembersInjector<PhoneVerificationPromoFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public PhoneVerificationPromoFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored here and
    // surfaces as a NullPointerException in injectMembers.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<PhoneVerificationPromoFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {
    return new PhoneVerificationPromoFragment_MembersInjector(
        analyticsDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(PhoneVerificationPromoFragment instance) {
    // A null target throws at once, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
