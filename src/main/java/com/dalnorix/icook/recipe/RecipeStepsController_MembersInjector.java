/*
 * Dagger members injector for RecipeStepsController. injectFields pulls a FirebaseRemoteConfig, an
 * AdHelperV2 and a PrefDaemon from their providers, in that order, and each static setter assigns
 * one of the controller's fields. The setters can also be called alone to set a single dependency.
 */
package com.dalnorix.icook.recipe;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.ad.AdHelperV2;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeStepsController_MembersInjector implements MembersInjector {
  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<AdHelperV2> adHelperV2Provider;

  private Provider<PrefDaemon> prefDaemonProvider;

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a RecipeStepsController throws ClassCastException here.
    injectFields((RecipeStepsController) instance);
  }

  public void injectFields(RecipeStepsController recipeStepsController) {
    // A provider that throws stops the remaining steps, leaving the fields that follow unset.
    injectFirebaseRemoteConfig(recipeStepsController, firebaseRemoteConfigProvider.get());
    injectAdHelperV2(recipeStepsController, adHelperV2Provider.get());
    injectPrefDaemon(recipeStepsController, prefDaemonProvider.get());
  }

  /**
   * Writes the field as given, with no check for null.
   */
  public static void injectFirebaseRemoteConfig(RecipeStepsController recipeStepsController, FirebaseRemoteConfig firebaseRemoteConfig) {
    recipeStepsController.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectAdHelperV2(RecipeStepsController recipeStepsController, AdHelperV2 adHelperV2) {
    recipeStepsController.adHelperV2 = adHelperV2;
  }

  public static void injectPrefDaemon(RecipeStepsController recipeStepsController, PrefDaemon prefDaemon) {
    recipeStepsController.prefDaemon = prefDaemon;
  }
}
