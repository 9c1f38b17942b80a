/*
 * Fills UserHistoryActivity's injected fields from two providers. The PrefDaemon goes in through
 * BaseActivity_MembersInjector, while baseAnalyticsDaemon and analyticsDaemon each take their own
 * get() call on the AnalyticsDaemon provider.
 */
package com.dalnorix.icook.history;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHistoryActivity_MembersInjector implements MembersInjector<UserHistoryActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public UserHistoryActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<UserHistoryActivity> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new UserHistoryActivity_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);  
  }

  @Override
  public void injectMembers(UserHistoryActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    // There are two separate get() calls. Whether both fields hold the same object depends on how
    // the provider is scoped.
    instance.baseAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
