/*
 * Sets the impressionTracker of a ListStoryModel.ListStoryViewHolder for Dagger. injectMembers
 * casts its argument and goes through injectTarget, which reads one value from the provider field
 * and hands it to the static injectTracker.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListStoryModel_ListStoryViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  @Override
  public void injectMembers(Object instance) {
    injectTarget((ListStoryModel.ListStoryViewHolder) instance);
  }

  public void injectTarget(ListStoryModel.ListStoryViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(ListStoryModel.ListStoryViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
