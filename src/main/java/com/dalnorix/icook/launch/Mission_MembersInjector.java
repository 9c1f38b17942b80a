/*
 * Writes a PrefDaemon and an AnalyticsDaemon into a Mission. injectMembers casts to Mission and
 * calls injectMission, which fetches one value from each provider in that order and stores it
 * through the static setters.
 */
package com.dalnorix.icook.launch;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Mission_MembersInjector
    implements MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  @Override
  public void injectMembers(Object instance) {
    this.injectMission((Mission)instance);
  }

  public void injectMission(Mission mission) {
    setPrefDaemon(mission, this.prefDaemonProvider.get());
    setAnalyticsDaemon(mission, this.analyticsDaemonProvider.get());
  }

  /**
   * Can be called directly to give a Mission a specific instance.
   */
  public static void setPrefDaemon(Mission mission, PrefDaemon prefDaemon) {
    mission.prefDaemon = prefDaemon;
  }

  public static void setAnalyticsDaemon(Mission mission, AnalyticsDaemon analyticsDaemon) {
    mission.analyticsDaemon = analyticsDaemon;
  }
}
