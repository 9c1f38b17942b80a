/*
 * Dagger members injector for LoginEmailFragment that holds providers for the analytics, network
 * and preference daemons. On each injectMembers call it sets the three matching fields, calling
 * get() once on each provider.
 */
package com.dalnorix.icook.identity;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginEmailFragment_MembersInjector
implements MembersInjector<LoginEmailFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<ICookDaemon> icookDaemonProvider;

  private final Provider<PrefDaemon> prefDaemonProvider;

  public LoginEmailFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookDaemon> icookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {  
    // These asserts only guard anything when assertions are enabled. With them off, a null
    // provider is stored and the failure comes later, during injection.
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;  
    assert icookDaemonProvider != null;
    this.icookDaemonProvider = icookDaemonProvider;  
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<LoginEmailFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookDaemon> icookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider) {  
      return new LoginEmailFragment_MembersInjector(analyticsDaemonProvider, icookDaemonProvider, prefDaemonProvider);
  }

  @Override
  public void injectMembers(LoginEmailFragment instance) {  
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.icookDaemon = icookDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
