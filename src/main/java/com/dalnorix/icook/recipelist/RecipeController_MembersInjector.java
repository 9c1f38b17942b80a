/*
 * Dagger members injector that fills the firebaseRemoteConfig and analyticsDaemon fields of an
 * existing RecipeController. The values come from the providers passed to the constructor.
 * injectMembers casts the untyped object and hands it to injectController, which asks each
 * provider once per call, remote config first, and stores each value through a static setter.
 */
package com.dalnorix.icook.recipelist;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeController_MembersInjector implements MembersInjector {
  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public RecipeController_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not a RecipeController, before any
    // field is written.
    injectController((RecipeController) instance);
  }

  public void injectController(RecipeController instance) {
    setFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    setAnalyticsDaemon(instance, analyticsDaemonProvider.get());
  }

  public static void setFirebaseRemoteConfig(RecipeController instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void setAnalyticsDaemon(RecipeController instance, AnalyticsDaemon analyticsDaemon) {
    instance.analyticsDaemon = analyticsDaemon;
  }
}
