/*
 * Hands an ErrorFragment its PrefDaemon by writing the provider's current value straight into the
 * fragment's prefDaemon field.
 */
package com.dalnorix.icook.error.errorpage;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorFragment_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  public ErrorFragment_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void injectMembers(Object instance) {
    // Any object that is not an ErrorFragment fails here with a ClassCastException.
    injectFragment((ErrorFragment) instance);
  }

  public void injectFragment(ErrorFragment fragment) {
    // get() is called on each injection, so each fragment receives whatever the provider returns
    // at that moment.
    setPrefDaemon(fragment, prefDaemonProvider.get());
  }

  public static void setPrefDaemon(ErrorFragment fragment, PrefDaemon prefDaemon) {
    fragment.prefDaemon = prefDaemon;
  }
}
