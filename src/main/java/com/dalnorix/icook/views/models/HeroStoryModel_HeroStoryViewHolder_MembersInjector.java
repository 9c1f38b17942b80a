/*
 * Injects an ImpressionTrackerHelper into a HeroStoryModel.HeroStoryViewHolder through Dagger's
 * MembersInjector. The Provider arrives through the constructor or the static create.
 * injectMembers casts the object, and injectTarget pulls one tracker from the provider on each
 * call and passes it to the static injectTracker for the field write.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeroStoryModel_HeroStoryViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  public HeroStoryModel_HeroStoryViewHolder_MembersInjector(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    this.impressionTracker = impressionTracker;
  }

  /**
   * Same result as calling the constructor, offered as a static factory.
   */
  public static HeroStoryModel_HeroStoryViewHolder_MembersInjector create(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    return new HeroStoryModel_HeroStoryViewHolder_MembersInjector(impressionTracker);
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a HeroStoryViewHolder.
    injectTarget((HeroStoryModel.HeroStoryViewHolder) instance);
  }

  public void injectTarget(HeroStoryModel.HeroStoryViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(HeroStoryModel.HeroStoryViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
