/*
 * Fills the three injected fields of the comment view holder from Dagger providers. The providers
 * are given once at construction. Each injectMembers call takes a value from each provider and
 * assigns it to the matching field.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussCommentModel_DiscussCommentViewHolder_MembersInjector implements MembersInjector<DiscussCommentModel.DiscussCommentViewHolder> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<ICookDaemon> iCookDaemonProvider;
  private final Provider<ICookManager> iCookManagerProvider;

  public DiscussCommentModel_DiscussCommentViewHolder_MembersInjector(Provider<PrefDaemon> prefDaemonProvider, Provider<ICookDaemon> iCookDaemonProvider, Provider<ICookManager> iCookManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only later, at injection.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert iCookDaemonProvider != null;
    this.iCookDaemonProvider = iCookDaemonProvider;
    assert iCookManagerProvider != null;
    this.iCookManagerProvider = iCookManagerProvider;
  }

  public static MembersInjector<DiscussCommentModel.DiscussCommentViewHolder> create(Provider<PrefDaemon> prefDaemonProvider, Provider<ICookDaemon> iCookDaemonProvider, Provider<ICookManager> iCookManagerProvider) {  
      return new DiscussCommentModel_DiscussCommentViewHolder_MembersInjector(prefDaemonProvider, iCookDaemonProvider, iCookManagerProvider);
  }

  @Override
  public void injectMembers(DiscussCommentModel.DiscussCommentViewHolder instance) {  
    // A null holder fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether holders share instances depends on how each
    // provider is scoped.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.iCookDaemon = iCookDaemonProvider.get();
    instance.iCookManager = iCookManagerProvider.get();
  }
}
