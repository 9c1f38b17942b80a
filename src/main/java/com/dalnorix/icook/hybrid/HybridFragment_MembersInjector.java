/*
 * Sets HybridFragment's prefDaemon from a single PrefDaemon provider. A null target throws
 * NullPointerException before the provider is asked.
 */
package com.dalnorix.icook.hybrid;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HybridFragment_MembersInjector implements MembersInjector<HybridFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public HybridFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later at
    // injection.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<HybridFragment> create(Provider<PrefDaemon> prefDaemonProvider) {
    return new HybridFragment_MembersInjector(prefDaemonProvider);  
  }

  @Override
  public void injectMembers(HybridFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
