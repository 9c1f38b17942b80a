/*
 * Dagger factory that yields SharedPreferences by passing the ICook application from icookProvider
 * into PrefManagerModule.provideSharedPreferences on every get(). The constructor and create only
 * store the two collaborators, and nothing is cached, so each get() calls the module again.
 */
package com.dalnorix.icook.config;

import android.content.SharedPreferences;

import com.dalnorix.icook.ICook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefManagerModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PrefManagerModule module;

  private final Provider<ICook> icookProvider;

  public PrefManagerModule_ProvideSharedPreferencesFactory(
      PrefManagerModule module, Provider<ICook> icookProvider) {
    assert module != null;
    this.module = module;
    assert icookProvider != null;
    this.icookProvider = icookProvider;
  }

  @Override
  public SharedPreferences get() {
    // If the module returns null, the call fails here with this message instead of handing null to
    // an injection site.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(icookProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      PrefManagerModule module, Provider<ICook> icookProvider) {
    return new PrefManagerModule_ProvideSharedPreferencesFactory(module, icookProvider);
  }
}
