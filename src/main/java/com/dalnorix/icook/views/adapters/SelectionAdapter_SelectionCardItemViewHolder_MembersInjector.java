/*
 * Injects an ImpressionTrackerHelper into a SelectionAdapter.SelectionCardItemViewHolder. The
 * Provider is stored at construction, directly or through create. injectMembers casts the object,
 * and injectTarget then asks the provider for one tracker per call and hands it to the static
 * injectTracker.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionAdapter_SelectionCardItemViewHolder_MembersInjector implements MembersInjector {
  private Provider<ImpressionTrackerHelper> impressionTracker;

  public SelectionAdapter_SelectionCardItemViewHolder_MembersInjector(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    this.impressionTracker = impressionTracker;
  }

  /**
   * Static factory that matches the constructor; both paths leave the same provider in the field.
   */
  public static SelectionAdapter_SelectionCardItemViewHolder_MembersInjector create(
      Provider<ImpressionTrackerHelper> impressionTracker) {
    return new SelectionAdapter_SelectionCardItemViewHolder_MembersInjector(impressionTracker);
  }

  @Override
  public void injectMembers(Object instance) {
    // An object of any other type makes this cast throw ClassCastException.
    injectTarget((SelectionAdapter.SelectionCardItemViewHolder) instance);
  }

  public void injectTarget(SelectionAdapter.SelectionCardItemViewHolder target) {
    injectTracker(target, impressionTracker.get());
  }

  public static void injectTracker(SelectionAdapter.SelectionCardItemViewHolder target, ImpressionTrackerHelper tracker) {
    target.impressionTracker = tracker;
  }
}
