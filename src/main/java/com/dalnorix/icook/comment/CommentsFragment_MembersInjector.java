/*
 * Sets the preference and analytics fields of a CommentsFragment from two providers held since
 * construction, calling each provider's get() once per injectMembers call. create only wraps the
 * constructor.
 */
package com.dalnorix.icook.comment;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public CommentsFragment_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // Checked only when assertions are enabled, so on a normal run a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<CommentsFragment> create(Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new CommentsFragment_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    // Null instances are refused with a message before any provider is called.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
