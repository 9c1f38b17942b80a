package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the prefDaemon and manager fields of a CommentsAdapter from two Dagger providers. Each
 * injectMembers call fetches a new value from each provider. create is a static shortcut for the
 * constructor.
 */
public final class CommentsAdapter_MembersInjector implements MembersInjector<CommentsAdapter> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<ICookManager> managerProvider;

  public CommentsAdapter_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookManager> managerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise null providers are
    // accepted here and fail later in injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CommentsAdapter> create(
      Provider<PrefDaemon> prefDaemonProvider, Provider<ICookManager> managerProvider) {
    return new CommentsAdapter_MembersInjector(prefDaemonProvider, managerProvider);
  }

  @Override
  public void injectMembers(CommentsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
    instance.manager = managerProvider.get();
  }
}
