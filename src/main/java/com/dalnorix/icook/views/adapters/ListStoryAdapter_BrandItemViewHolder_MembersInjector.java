/*
 * Writes an ImpressionTrackerHelper into the impressionTracker field of a
 * ListStoryAdapter.BrandItemViewHolder for Dagger. injectMembers casts its argument and calls
 * injectTarget. That method takes one value from the provider field and hands it to the static
 * injectTracker.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListStoryAdapter_BrandItemViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  @Override
  public void injectMembers(Object instance) {
    injectTarget((ListStoryAdapter.BrandItemViewHolder) instance);
  }

  public void injectTarget(ListStoryAdapter.BrandItemViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(ListStoryAdapter.BrandItemViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
