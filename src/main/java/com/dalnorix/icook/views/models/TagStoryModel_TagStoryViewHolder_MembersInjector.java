/*
 * Injects an ImpressionTrackerHelper into a TagStoryModel.TagStoryViewHolder through Dagger's
 * MembersInjector. The Provider is set by the constructor or the static create. injectMembers
 * casts the object, and injectTarget takes one tracker from the provider per call and passes it to
 * the static injectTracker.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagStoryModel_TagStoryViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  public TagStoryModel_TagStoryViewHolder_MembersInjector(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    this.impressionTracker = impressionTracker;
  }

  /**
   * Static factory that is the same as calling the constructor.
   */
  public static TagStoryModel_TagStoryViewHolder_MembersInjector create(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    return new TagStoryModel_TagStoryViewHolder_MembersInjector(impressionTracker);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a TagStoryViewHolder makes this cast throw ClassCastException.
    injectTarget((TagStoryModel.TagStoryViewHolder) instance);
  }

  public void injectTarget(TagStoryModel.TagStoryViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(TagStoryModel.TagStoryViewHolder target,
      ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
