/*
 * Supplies FirebaseAnalytics by passing the ICook from its provider to GoogleServicesModule on
 * each get(); the module returns the library instance for that context.
 */
package com.dalnorix.icook.config;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnorix.icook.ICook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleServicesModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final GoogleServicesModule module;
  private final Provider<ICook> cookProvider;

  public GoogleServicesModule_ProvideFirebaseAnalyticsFactory(GoogleServicesModule module, Provider<ICook> cookProvider) {
    assert module != null;
    this.module = module;
    assert cookProvider != null;
    this.cookProvider = cookProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // get() holds no cached value; every call reaches the module again.
    return provideFirebaseAnalytics();
  }

  public FirebaseAnalytics provideFirebaseAnalytics() {
    // Throws NullPointerException with this message if the module returns null, keeping the
    // non-null contract of get().
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(cookProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(GoogleServicesModule module, Provider<ICook> cookProvider) {
    return new GoogleServicesModule_ProvideFirebaseAnalyticsFactory(module, cookProvider);
  }
}
