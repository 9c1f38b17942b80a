/*
 * Describes a full-width list row that inflates the history divider layout and binds no data to
 * it. Equality and hashing come only from the base model, the chained id overloads return this
 * type so building can continue, and setText always throws.
 */
package com.dalnorix.icook.history;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * @see HistoryDividerView
 */
public class HistoryDividerViewModel_ extends EpoxyModel<HistoryDividerView> implements GeneratedModel<HistoryDividerView>, HistoryDividerViewModelBuilder {

  /**
   * The two checks pass the position with different messages, so the message shows which stage saw
   * the model change.
   */
  @Override
  public void handlePostBind(HistoryDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HistoryDividerView object, int position) {
    // addWithDebugValidation stored the model's state when it was added, so any change seen here,
    // before binding, is reported with this message and the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
        + " controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HistoryDividerViewModel_)) return false;
    // With no fields of its own, two dividers are equal exactly when the base model, which
    // compares the id, says so.
    if (!super.equals(o)) return false;

    return true;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_history_divider;
  }

  @Override
  public int hashCode() {
    // Scales the base hash by a fixed factor and adds no fields, so equal models keep equal
    // hashes; a base hash of 1 gives 923521, and overflow wraps.
    return super.hashCode() * 923521;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the whole span count makes the divider fill a grid row; with 3 spans it takes all
    // 3.
    return spanCount;
  }

  @Override
  public String toString() {
    return "HistoryDividerViewModel_{}" + super.toString();
  }

  @Override
  public HistoryDividerViewModel_ id(long id) {
    // Each id overload passes its arguments to the base and returns this, so chained calls keep
    // this type.
    super.id(id);
    return this;
  }

  @Override
  public HistoryDividerViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HistoryDividerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HistoryDividerViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HistoryDividerViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HistoryDividerViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /** The divider is a line with no text. */
  @Override
  public HistoryDividerViewModel_ setText(CharSequence text) {
    throw new UnsupportedOperationException("HistoryDividerView has no text");
  }
}
