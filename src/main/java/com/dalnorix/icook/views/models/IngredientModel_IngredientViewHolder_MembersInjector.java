/*
 * Fills the two @Inject fields of an IngredientViewHolder from Dagger providers. The constructor
 * stores one provider for PrefDaemon and one for AnalyticsDaemon. injectMembers then calls get on
 * each provider and writes the results into the holder.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IngredientModel_IngredientViewHolder_MembersInjector implements MembersInjector<IngredientModel.IngredientViewHolder> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  public IngredientModel_IngredientViewHolder_MembersInjector(Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {  
    // These null checks are Java assertions, so they only take effect when assertions are enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
  }

  public static MembersInjector<IngredientModel.IngredientViewHolder> create(Provider<PrefDaemon> prefDaemonProvider, Provider<AnalyticsDaemon> analyticsDaemonProvider) {
    return new IngredientModel_IngredientViewHolder_MembersInjector(prefDaemonProvider, analyticsDaemonProvider);
  }

  @Override
  public void injectMembers(IngredientModel.IngredientViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether holders share one instance depends on the
    // provider's scope.
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
