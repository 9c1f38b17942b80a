/*
 * Gives a DevToolDialogFragment its PrefDaemon: injectMembers fetches one from prefDaemonProvider
 * and passes it to the static injectPrefDaemon, which only writes the instance field.
 */
package com.dalnorix.icook.util;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevToolDialogFragment_MembersInjector implements MembersInjector<DevToolDialogFragment> {
  private Provider<PrefDaemon> prefDaemonProvider;

  @Override
  public void injectMembers(DevToolDialogFragment instance) {
    injectPrefDaemon(instance, prefDaemonProvider.get());
  }

  public static void injectPrefDaemon(DevToolDialogFragment instance, PrefDaemon prefDaemon) {
    instance.prefDaemon = prefDaemon;
  }
}
