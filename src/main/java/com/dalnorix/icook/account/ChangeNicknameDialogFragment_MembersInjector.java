/*
 * Sets the prefDaemon field of a ChangeNicknameDialogFragment from a provider given at
 * construction. The fragment reaches it through the component's inject call in onCreateDialog. A
 * null instance throws NullPointerException, and each injectMembers call fetches from the provider
 * again.
 */
package com.dalnorix.icook.account;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNicknameDialogFragment_MembersInjector implements MembersInjector<ChangeNicknameDialogFragment> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public ChangeNicknameDialogFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  public void injectMembers(ChangeNicknameDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefDaemon = prefDaemonProvider.get();
  }

  public static MembersInjector<ChangeNicknameDialogFragment> create(Provider<PrefDaemon> prefDaemonProvider) {
    return new ChangeNicknameDialogFragment_MembersInjector(prefDaemonProvider);
  }
}
