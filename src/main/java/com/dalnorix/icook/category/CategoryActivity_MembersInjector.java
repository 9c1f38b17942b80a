/*
 * Fills CategoryActivity's injected fields from three providers, covering both the fields it
 * inherits from BaseActivity and the ones it declares itself.
 */
package com.dalnorix.icook.category;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector
    implements MembersInjector<CategoryActivity> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public CategoryActivity_MembersInjector(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // These asserts check providers only when the JVM runs with assertions enabled. Otherwise a
    // null provider fails later, in injectMembers.
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
    assert analyticsDaemonProvider != null;
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new CategoryActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members are set first. CategoryActivity declares its own analyticsDaemon and
    // prefDaemon, which hide the base fields of the same name. Each is therefore written twice,
    // once on the base field through the helper or the cast and once on the subclass field, with a
    // separate get() call for each.
    BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    ((BaseActivity) instance).analyticsDaemon = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
  }

}
