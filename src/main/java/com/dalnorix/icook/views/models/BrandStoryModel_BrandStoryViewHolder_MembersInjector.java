/*
 * Fills the impressionTracker of a BrandStoryModel.BrandStoryViewHolder through Dagger's
 * MembersInjector. The constructor stores the Provider. Each injectMembers call casts the object,
 * takes one tracker from the provider and writes it with the static injectTracker.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandStoryModel_BrandStoryViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  public BrandStoryModel_BrandStoryViewHolder_MembersInjector(Provider<ImpressionTrackerHelper> impressionTracker) {
    this.impressionTracker = impressionTracker;
  }

  @Override
  public void injectMembers(Object instance) {
    injectTarget((BrandStoryModel.BrandStoryViewHolder) instance);
  }

  public void injectTarget(BrandStoryModel.BrandStoryViewHolder target) {
    // The provider is asked once per call, and the result goes straight to the holder.
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(BrandStoryModel.BrandStoryViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
