/*
 * Fills RecipeTabPagerActivity's injected fields from five providers when Dagger injects the
 * activity. The base class's pref field is set through BaseActivity_MembersInjector, and the
 * analytics, remote config, daemon and manager fields are assigned directly. The analytics and
 * pref providers are each read twice, once for a base-class field and once for the activity's own,
 * so the two fields share an instance only if the provider returns the same one.
 */
package com.dalnorix.icook.recipe;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeTabPagerActivity_MembersInjector
    implements MembersInjector<RecipeTabPagerActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
  private final Provider<ICookDaemon> cookDaemonProvider;
  private final Provider<ICookManager> cookManagerProvider;

  public RecipeTabPagerActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<ICookManager> cookManagerProvider) {
    // These checks only run when JVM assertions are enabled.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert cookDaemonProvider != null;
    this.cookDaemonProvider = cookDaemonProvider;
    assert cookManagerProvider != null;
    this.cookManagerProvider = cookManagerProvider;
  }

  /**
   * Static factory used by the injection component; it just forwards to the constructor.
   */
  public static MembersInjector<RecipeTabPagerActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ICookDaemon> cookDaemonProvider,
      Provider<ICookManager> cookManagerProvider) {
    return new RecipeTabPagerActivity_MembersInjector(
        prefDaemonProvider,
        analyticsDaemonProvider,
        remoteConfigProvider,
        cookDaemonProvider,
        cookManagerProvider);
  }

  @Override
  public void injectMembers(RecipeTabPagerActivity instance) {
    // A null activity fails with an explicit message instead of a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.analytics = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.cookDaemon = cookDaemonProvider.get();
    instance.cookManager = cookManagerProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
