/*
 * Keeps one optional click listener for the history section header and passes it to a
 * FeedHistoryHeaderView when bound. No value is required, so addTo only adds the model and runs
 * the debug validation. The rebind path, equals and hashCode all look only at whether the listener
 * is null. unbind does nothing, and s is the method that sets the view's listener to null.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class FeedHistoryHeaderViewModel_ extends EpoxyModel<FeedHistoryHeaderView> implements GeneratedModel<FeedHistoryHeaderView> {
  /**
   * Starts as null, so bind passes null to setMoreClick when no listener was given.
   */
  public View.OnClickListener moreClick;

  public FeedHistoryHeaderViewModel_ moreClick(View.OnClickListener moreClick) {
    onMutation();
    this.moreClick = moreClick;
    return this;
  }

  /**
   * Uses the fixed id "historyHeader", so each model set up this way gets the same id.
   */
  public final FeedHistoryHeaderViewModel_ setHistoryHeaderId() {
    super.id("historyHeader");
    return this;
  }

  @Override
  public FeedHistoryHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(FeedHistoryHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FeedHistoryHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(FeedHistoryHeaderView object) {
    object.setMoreClick(moreClick);
  }

  @Override
  public final void bind(FeedHistoryHeaderView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof FeedHistoryHeaderViewModel_)) {
      bind(view);
      return;
    }
    FeedHistoryHeaderViewModel_ that = (FeedHistoryHeaderViewModel_) previousModel;
    // Swapping one non-null listener for another makes no call here, so the view keeps the
    // listener from the earlier bind.
    if ((moreClick == null) != (that.moreClick == null)) {
      view.setMoreClick(moreClick);
    }
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_feed_history_header;
  }

  @Override
  public final void unbind(FeedHistoryHeaderView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, FeedHistoryHeaderView object) {
  }

  /**
   * Clears the view's listener; it throws ClassCastException if the view is not a
   * FeedHistoryHeaderView.
   */
  public final void s(View view) {
    ((FeedHistoryHeaderView) view).setMoreClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FeedHistoryHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;

    FeedHistoryHeaderViewModel_ that = (FeedHistoryHeaderViewModel_) o;

    if ((moreClick == null) != (that.moreClick == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example: with super.hashCode() of 2 and a listener set, 2 times 28629151 plus 1 gives
    // 57258303.
    result = result + (moreClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FeedHistoryHeaderViewModel_{" +
        "moreClick_OnClickListener=" + moreClick +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the header fill a whole row of a grid.
    return totalSpanCount;
  }

}
