package com.dalnorix.icook;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolicyActivity_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;

  @Override
  public void injectMembers(Object instance) {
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
