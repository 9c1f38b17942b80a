/*
 * Fills UserPagerActivity's injected fields from three providers it holds from construction.
 * injectMembers casts its argument and hands it to injectActivity. That method first sets the
 * BaseActivity fields, prefDaemon through BaseActivity_MembersInjector and baseAnalyticsDaemon
 * directly, then the activity's own prefDaemon, analyticsDaemon and remoteConfig. create is a
 * static factory over the constructor.
 */
package com.dalnorix.icook.account;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPagerActivity_MembersInjector implements MembersInjector {
  private final Provider<PrefDaemon> prefDaemonProvider;
  private final Provider<AnalyticsDaemon> analyticsDaemonProvider;
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
  @Override
  public void injectMembers(Object instance) {
    // Anything other than a UserPagerActivity makes the cast throw ClassCastException.
    injectActivity((UserPagerActivity) instance);
  }
  private static final boolean assertionsDisabled = true;

  public UserPagerActivity_MembersInjector(Provider<PrefDaemon> prefDaemonProvider,
    Provider<AnalyticsDaemon> analyticsDaemonProvider,
    Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    if (!assertionsDisabled && prefDaemonProvider == null) {
      throw new AssertionError();
    }
    this.prefDaemonProvider = prefDaemonProvider;
    if (!assertionsDisabled && analyticsDaemonProvider == null) {
      throw new AssertionError();
    }
    this.analyticsDaemonProvider = analyticsDaemonProvider;
    if (!assertionsDisabled && remoteConfigProvider == null) {
      throw new AssertionError();
    }
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<UserPagerActivity> create(Provider<PrefDaemon> prefDaemonProvider,
      Provider<AnalyticsDaemon> analyticsDaemonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new UserPagerActivity_MembersInjector(
        prefDaemonProvider, analyticsDaemonProvider, remoteConfigProvider);
  }

  /**
   * A null instance throws NullPointerException. analyticsDaemonProvider.get() is called twice,
   * for baseAnalyticsDaemon and for analyticsDaemon, so whether both fields hold one object
   * depends on that provider.
   */
  public void injectActivity(UserPagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectPrefDaemon(instance, prefDaemonProvider);
    instance.baseAnalyticsDaemon = analyticsDaemonProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.prefDaemon = prefDaemonProvider.get();
    instance.analyticsDaemon = analyticsDaemonProvider.get();
  }
}
