/*
 * Copies the values of the FirebaseRemoteConfig and AnalyticsDaemon providers into a
 * RecipeAdapter's package-visible fields. Each injectMembers call asks both providers again, so
 * whether adapters share instances depends on what the providers return.
 */
package com.dalnorix.icook.views.adapters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeAdapter_MembersInjector implements MembersInjector<RecipeAdapter> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    private final Provider<AnalyticsDaemon> analyticsProvider;

    private static final boolean $assertionsDisabled = true;

    public RecipeAdapter_MembersInjector(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AnalyticsDaemon> analyticsProvider) {
        if (!$assertionsDisabled && remoteConfigProvider == null) {
            throw new AssertionError();
        }
        this.remoteConfigProvider = remoteConfigProvider;
        if (!$assertionsDisabled && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(RecipeAdapter instance) {
        if (instance == null) {
            // A null adapter fails here before either provider is consulted.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.remoteConfig = remoteConfigProvider.get();
        instance.analytics = analyticsProvider.get();
    }

    /**
     * Static factory equivalent to calling the constructor with the same two providers.
     */
    public static MembersInjector<RecipeAdapter> create(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AnalyticsDaemon> analyticsProvider) {
        return new RecipeAdapter_MembersInjector(remoteConfigProvider, analyticsProvider);
    }
}
