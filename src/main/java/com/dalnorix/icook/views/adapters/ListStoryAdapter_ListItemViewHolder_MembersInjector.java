/*
 * Fills the impressionTracker field of a ListStoryAdapter.ListItemViewHolder through Dagger's
 * MembersInjector. injectMembers casts the object and calls injectTarget. injectTarget reads one
 * tracker from the provider field and passes it to the static injectTracker, which stores it.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListStoryAdapter_ListItemViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  @Override
  public void injectMembers(Object instance) {
    injectTarget((ListStoryAdapter.ListItemViewHolder) instance);
  }

  public void injectTarget(ListStoryAdapter.ListItemViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(ListStoryAdapter.ListItemViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
