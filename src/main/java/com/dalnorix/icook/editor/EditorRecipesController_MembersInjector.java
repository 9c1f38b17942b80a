/*
 * Gives an EditorRecipesController its analytics daemon and network service. inject reads both
 * provider fields, analytics first, and hands each value to a static setter that writes the
 * matching controller field.
 */
package com.dalnorix.icook.editor;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorRecipesController_MembersInjector implements MembersInjector {
  private Provider<AnalyticsDaemon> analyticsDaemon;

  private Provider<ICookService> service;

  @Override
  public void injectMembers(Object instance) {
    inject((EditorRecipesController) instance);
  }

  /**
   * The two lookups are independent, so if the first provider throws, the service field is left as
   * it was.
   */
  public void inject(EditorRecipesController instance) {
    setAnalyticsDaemon(instance, analyticsDaemon.get());
    setService(instance, service.get());
  }

  public static void setAnalyticsDaemon(EditorRecipesController instance,
      AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }

  public static void setService(EditorRecipesController instance,
      ICookService service) {
    instance.service = service;
  }
}
