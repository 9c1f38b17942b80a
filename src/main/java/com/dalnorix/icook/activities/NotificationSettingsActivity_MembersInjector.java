/*
 * Injects dependencies into a NotificationSettingsActivity. The three inherited fields are set
 * through BaseActivity_MembersInjector's static setters, and then the activity's own iCookService
 * field is set through the local setter. injectMembers casts the object and delegates to
 * injectFields. The ICookService provider is read twice per injection, once for each setter.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements
    MembersInjector {
  private Provider<PrefDaemon> prefDaemonProvider;
  private Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private Provider<ICookService> icookServiceProvider;

  public NotificationSettingsActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<ICookService> icookServiceProvider) {
    this.prefDaemonProvider = prefDaemonProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    this.icookServiceProvider = icookServiceProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((NotificationSettingsActivity) instance);
  }

  public void injectFields(NotificationSettingsActivity instance) {
    BaseActivity_MembersInjector.setPrefDaemon(instance, prefDaemonProvider.get());
    BaseActivity_MembersInjector.setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
    BaseActivity_MembersInjector.setICookService(instance, icookServiceProvider.get());
    // This is a second get on the same provider. If it returns a new object per call, this field
    // and the one set through BaseActivity_MembersInjector hold different instances.
    setICookService(instance, icookServiceProvider.get());
  }

  public static void setICookService(NotificationSettingsActivity instance,
      ICookService iCookService) {
    instance.iCookService = iCookService;
  }
}
