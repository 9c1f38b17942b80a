/*
 * Fills the prefDaemon field of a PolicyActivity. The provider passed to create or the constructor
 * is stored; injectMembers casts the object and hands it to injectFields, which asks the provider
 * for a value on every call and writes it through the static setter.
 */
package com.dalnorix.icook;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolicyActivity_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  public PolicyActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static PolicyActivity_MembersInjector create(Provider<PrefDaemon> prefDaemonProvider) {
    return new PolicyActivity_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a PolicyActivity makes this cast throw ClassCastException.
    injectFields((PolicyActivity) instance);
  }

  public void injectFields(PolicyActivity instance) {
    setPrefDaemon(instance, prefDaemonProvider.get());
  }

  public static void setPrefDaemon(PolicyActivity instance,
      PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }
}
