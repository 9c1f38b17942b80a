/*
 * Gives a HeroStoryPagerAdapter its impressionTracker through Dagger's MembersInjector contract.
 * The constructor keeps a Provider. Each injectMembers call casts the object to the adapter, takes
 * one tracker from the provider and writes it into the adapter with the static injectTracker.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeroStoryPagerAdapter_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  public HeroStoryPagerAdapter_MembersInjector(Provider<ImpressionTrackerHelper> impressionTracker) {
    this.impressionTracker = impressionTracker;
  }

  @Override
  public void injectMembers(Object instance) {
    injectTarget((HeroStoryPagerAdapter) instance);
  }

  public void injectTarget(HeroStoryPagerAdapter target) {
    injectTracker(target, impressionTracker.get());
  }

  /**
   * Can also be called on its own with a tracker already in hand, without going through the
   * provider.
   */
  public static void injectTracker(HeroStoryPagerAdapter target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
