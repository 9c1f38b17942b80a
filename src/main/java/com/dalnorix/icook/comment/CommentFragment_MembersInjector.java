/*
 * Fills the three service fields of a CommentFragment from providers held since construction;
 * create is a static shortcut for the constructor. Every injectMembers call asks each provider
 * again, so whether fragments share instances depends on how the providers are scoped.
 */
package com.dalnorix.icook.comment;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<ICookDaemon> iCookDaemonProvider;
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public CommentFragment_MembersInjector(
      Provider<ICookDaemon> iCookDaemonProvider,
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at the first injectMembers call.
    assert iCookDaemonProvider != null;
    this.iCookDaemonProvider = iCookDaemonProvider;
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<CommentFragment> create(Provider<ICookDaemon> iCookDaemonProvider, Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new CommentFragment_MembersInjector(iCookDaemonProvider, prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // A null instance is rejected up front with an explicit message instead of failing on the
    // first field write.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.iCookDaemon = iCookDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
