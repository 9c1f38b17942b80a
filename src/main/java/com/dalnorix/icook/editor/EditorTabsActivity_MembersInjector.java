/*
 * Fills an EditorTabsActivity's dependencies in two layers. The preference, analytics and service
 * values first go into the fields it inherits, through the static setters of
 * BaseActivity_MembersInjector. The activity's own cookService is then set through this class's
 * setter.
 */
package com.dalnorix.icook.editor;

import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorTabsActivity_MembersInjector implements MembersInjector {
  private Provider<PrefDaemon> prefDaemon;

  private Provider<AnalyticsDaemon> analyticsDaemon;

  private Provider<ICookService> cookService;

  public EditorTabsActivity_MembersInjector(Provider<PrefDaemon> prefDaemon,
      Provider<AnalyticsDaemon> analyticsDaemon, Provider<ICookService> cookService) {
    this.prefDaemon = prefDaemon;
    this.analyticsDaemon = analyticsDaemon;
    this.cookService = cookService;
  }

  @Override
  public void injectMembers(Object instance) {
    inject((EditorTabsActivity) instance);
  }

  public void inject(EditorTabsActivity instance) {
    // Base-class fields are filled first, so the inherited ones are already in place when the
    // subclass field is written.
    BaseActivity_MembersInjector.setPrefDaemon(instance, prefDaemon.get());
    BaseActivity_MembersInjector.setAnalyticsDaemon(instance, analyticsDaemon.get());
    BaseActivity_MembersInjector.setCookService(instance, cookService.get());
    // cookService.get is called a second time here, so the inherited field and the activity's own
    // field share one service only if the provider returns the same instance on each call.
    setCookService(instance, cookService.get());
  }

  public static void setCookService(EditorTabsActivity instance,
      ICookService cookService) {
    instance.cookService = cookService;
  }
}
