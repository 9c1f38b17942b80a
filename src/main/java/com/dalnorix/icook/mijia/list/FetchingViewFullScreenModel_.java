/*
 * Epoxy list model that shows the view_fetching_full_screen layout as a row taking every span of a
 * RecyclerView grid. All id and span-size overrides delegate to chained helpers that change
 * EpoxyModel state and return this same object. During a bind, handlePreBind checks that the model
 * was not edited after addTo, bind fills the view, and handlePostBind runs the optional bound
 * listener before checking again. The optional unbound listener runs after the base unbind.
 */
package com.dalnorix.icook.mijia.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class FetchingViewFullScreenModel_ extends EpoxyModel<FetchingViewFullScreen> implements GeneratedModel<FetchingViewFullScreen>, FetchingViewFullScreenModelBuilder {
  /**
   * Optional callbacks for bind and unbind; only whether each is null takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<FetchingViewFullScreenModel_, FetchingViewFullScreen> onBoundListener;
  private OnModelUnboundListener<FetchingViewFullScreenModel_, FetchingViewFullScreen> onUnboundListener;
  private final BitSet setFields = new BitSet(0);

  @Override
  public EpoxyModel<FetchingViewFullScreen> id(long id) {
    // Delegates to idChained so the concrete type is returned while the inherited signature still
    // holds.
    return idChained(id);
  }

  @Override
  public EpoxyModel<FetchingViewFullScreen> spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeChained(spanSizeCallback);
  }

  @Override
  public EpoxyModel<FetchingViewFullScreen> id(CharSequence key) {
    return idChained(key);
  }

  @Override
  public EpoxyModel<FetchingViewFullScreen> id(CharSequence key, long secondaryKey) {
    return idWithLong(key, secondaryKey);
  }

  @Override
  public EpoxyModel<FetchingViewFullScreen> id(CharSequence key, CharSequence...
      secondaryKeys) {
    return idWithSequences(key, secondaryKeys);
  }

  @Override
  public EpoxyModel<FetchingViewFullScreen> id(Number... ids) {
    return idsChained(ids);
  }

  @Override
  public FetchingViewFullScreenModelBuilder idBuilder(CharSequence id) {
    return idChained(id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first; the debug step then stores its state in the controller
    // for the pre-bind and post-bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FetchingViewFullScreen view, int
      position) {
    // Fails through Epoxy's validation when the model's hash differs from the one recorded at
    // addTo; position only labels the error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FetchingViewFullScreen view) {
    super.bind(view);
  }

  @Override
  public void bind(FetchingViewFullScreen view, EpoxyModel previousModel) {
    // Without a previous model of the same class there is nothing to diff, so the view is fully
    // bound.
    if (!(previousModel instanceof FetchingViewFullScreenModel_)) {
      bind(view);
      return;
    }
    FetchingViewFullScreenModel_ that = (FetchingViewFullScreenModel_) previousModel;
    // No model attributes exist to compare, so a same-class previous model also leads to a plain
    // bind.
    super.bind(view);
  }

  @Override
  public void handlePostBind(FetchingViewFullScreen view, int position) {
    // Called with this model, the view and its adapter position before the state check below.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, view, position);
    }
    // A listener that edits this model during the callback makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FetchingViewFullScreen view) {
    // The listener sees the view only after the base class has unbound it.
    super.unbind(view);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, view);
    }
  }

  public FetchingViewFullScreenModel_ idChained(long id) {
    // Each helper calls the matching EpoxyModel id overload, which turns the key or keys into the
    // model's long id, then returns this.
    super.id(id);
    return this;
  }

  public FetchingViewFullScreenModel_ idsChained(Number... ids) {
    super.id(ids);
    return this;
  }

  public FetchingViewFullScreenModel_ idChained(CharSequence id) {
    super.id(id);
    return this;
  }

  public FetchingViewFullScreenModel_ idWithSequences(CharSequence key,
      CharSequence... secondaryKeys) {
    super.id(key, secondaryKeys);
    return this;
  }

  public FetchingViewFullScreenModel_ idWithLong(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  public FetchingViewFullScreenModel_ spanSizeChained(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Stores the callback in EpoxyModel; Epoxy then uses it ahead of getSpanSize below.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Rejects other model classes before the base comparison of id, layout and similar state.
    if (!(o instanceof FetchingViewFullScreenModel_)) return false;
    if (!super.equals(o)) return false;
    FetchingViewFullScreenModel_ that = (FetchingViewFullScreenModel_) o;
    // Compares only listener presence: a set listener on one side and null on the other makes the
    // models unequal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Keeps hashCode in line with equals; with base hash h and both listeners set, the result is
    // 31 * (31 * h + 1) + 1.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FetchingViewFullScreenModel_{}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a 4-column grid the item takes all 4 columns.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates for this model when no other layout is set.
    return R.layout.view_fetching_full_screen;
  }
}
