/*
 * Fills the AnalyticsDaemon and PrefDaemon fields of a SearchResultFragment from two Providers,
 * asking each Provider for a value on every injectMembers call. SearchResultFragment.onCreate
 * reads prefDaemon right after asking its component to inject, so these fields must be set by
 * then.
 */
package com.dalnorix.icook.fragments;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
    private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

    private final Provider<PrefDaemon> prefDaemonProvider;

    public SearchResultFragment_MembersInjector(
            Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null Provider is
        // caught only when injectMembers calls get on it.
        assert analyticsDaemonProvider != null;
        this.analyticsDaemonProvider = analyticsDaemonProvider;
        assert prefDaemonProvider != null;
        this.prefDaemonProvider = prefDaemonProvider;
    }

    public static MembersInjector<SearchResultFragment> create(
            Provider<AnalyticsDaemon> analyticsDaemonProvider, Provider<PrefDaemon> prefDaemonProvider) {
        return new SearchResultFragment_MembersInjector(analyticsDaemonProvider, prefDaemonProvider);
    }

    @Override
    public void injectMembers(SearchResultFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analyticsDaemon = analyticsDaemonProvider.get();
        instance.prefDaemon = prefDaemonProvider.get();
    }

}
