/*
 * Sets a NotificationSettingsFragment's analyticsDaemon from the provider given at construction,
 * asking the provider once per injectMembers call. The null check on the provider is an assert,
 * active only when assertions are enabled, while a null fragment throws NullPointerException.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector
    implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
      return new NotificationSettingsFragment_MembersInjector(
          analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
