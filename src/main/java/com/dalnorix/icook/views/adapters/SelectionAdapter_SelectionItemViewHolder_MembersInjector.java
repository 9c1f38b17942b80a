/*
 * Sets an AnalyticsDaemon and a PrefDaemon on a SelectionAdapter.SelectionItemViewHolder from two
 * providers. The holder's analytics and prefDaemon fields must stay visible within this package
 * because they are assigned directly.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionAdapter_SelectionItemViewHolder_MembersInjector implements MembersInjector<SelectionAdapter.SelectionItemViewHolder> {
    private final Provider<AnalyticsDaemon> analyticsProvider;

    private final Provider<PrefDaemon> prefProvider;

    private static final boolean $assertionsDisabled = true;

    public SelectionAdapter_SelectionItemViewHolder_MembersInjector(Provider<AnalyticsDaemon> analyticsProvider, Provider<PrefDaemon> prefProvider) {
        if (!$assertionsDisabled && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
        if (!$assertionsDisabled && prefProvider == null) {
            throw new AssertionError();
        }
        this.prefProvider = prefProvider;
    }

    @Override
    public void injectMembers(SelectionAdapter.SelectionItemViewHolder instance) {
        if (instance == null) {
            // A null holder is rejected before either provider is called.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are queried on every call, so each holder gets whatever instance the
        // provider hands out at that moment.
        instance.analytics = analyticsProvider.get();
        instance.prefDaemon = prefProvider.get();
    }

    /**
     * Same as the constructor; returns a new injector on each call.
     */
    public static MembersInjector<SelectionAdapter.SelectionItemViewHolder> create(Provider<AnalyticsDaemon> analyticsProvider, Provider<PrefDaemon> prefProvider) {
        return new SelectionAdapter_SelectionItemViewHolder_MembersInjector(analyticsProvider, prefProvider);
    }
}
