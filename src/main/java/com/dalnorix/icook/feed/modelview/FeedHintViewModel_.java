/*
 * Describes a feed hint row that carries no data of its own: binding, unbinding and visibility
 * changes do nothing, and the layout alone draws the row. Equality and hashing come entirely from
 * the base model, so two hint models differ only in their id or other base fields.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class FeedHintViewModel_ extends EpoxyModel<FeedHintView> implements GeneratedModel<FeedHintView> {

  /**
   * Sets the fixed id "hintView", so every model set up through this method gets the same id.
   */
  public final FeedHintViewModel_ setHintViewId() {
    super.id("hintView");
    return this;
  }

  @Override
  public FeedHintViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(FeedHintView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FeedHintView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(FeedHintView object) {
  }

  @Override
  public final void bind(FeedHintView object, EpoxyModel previousModel) {
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_feed_hint;
  }

  @Override
  public final void unbind(FeedHintView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, FeedHintView object) {
  }

  public final void s(View view) {
    // The cast throws ClassCastException when the view is not a FeedHintView; nothing else
    // happens.
    FeedHintView hintView = (FeedHintView) view;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FeedHintViewModel_)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 is 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "FeedHintViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the hint fill a whole row of a grid.
    return totalSpanCount;
  }

}
