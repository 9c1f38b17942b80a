/*
 * Epoxy list model that shows the view_empty_devices layout as one row spanning the full width of
 * a RecyclerView grid. Every id and span-size setter forwards to a helper that updates EpoxyModel
 * state and returns this model, so calls chain. Binding runs in order: handlePreBind checks that
 * the model is unchanged since addTo, then bind, then handlePostBind runs the optional bound
 * listener and checks again. Unbind calls the optional unbound listener after the base unbind.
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

public class DeviceListEmptyViewModel_ extends EpoxyModel<DeviceListEmptyView> implements GeneratedModel<DeviceListEmptyView>, DeviceListEmptyViewModelBuilder {
  /**
   * Optional lifecycle callbacks. equals and hashCode look only at whether each is set, not at
   * which instance it is.
   */
  private OnModelBoundListener<DeviceListEmptyViewModel_, DeviceListEmptyView> onBoundListener;
  private OnModelUnboundListener<DeviceListEmptyViewModel_, DeviceListEmptyView> onUnboundListener;
  private final BitSet setFields = new BitSet(0);

  @Override
  public EpoxyModel<DeviceListEmptyView> id(long id) {
    // The overrides must return EpoxyModel, but the chained helpers return this concrete model, so
    // callers holding the concrete type keep its methods.
    return idChained(id);
  }

  @Override
  public EpoxyModel<DeviceListEmptyView> spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeChained(spanSizeCallback);
  }

  @Override
  public EpoxyModel<DeviceListEmptyView> id(CharSequence key) {
    return idChained(key);
  }

  @Override
  public EpoxyModel<DeviceListEmptyView> id(CharSequence key, long secondaryKey) {
    return idWithLong(key, secondaryKey);
  }

  @Override
  public EpoxyModel<DeviceListEmptyView> id(CharSequence key, CharSequence...
      secondaryKeys) {
    return idWithSequences(key, secondaryKeys);
  }

  @Override
  public EpoxyModel<DeviceListEmptyView> id(Number... ids) {
    return idsChained(ids);
  }

  @Override
  public DeviceListEmptyViewModelBuilder idBuilder(CharSequence id) {
    return idChained(id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration happens first; the debug validation then records the model's state in the
    // controller so the later validate calls can detect edits made after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeviceListEmptyView view, int
      position) {
    // Throws through Epoxy if the model's state, as reflected by hashCode, changed after addTo;
    // position is only used in the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DeviceListEmptyView view) {
    super.bind(view);
  }

  @Override
  public void bind(DeviceListEmptyView view, EpoxyModel previousModel) {
    // A different or null previous model cannot be diffed, so the view gets a full bind.
    if (!(previousModel instanceof DeviceListEmptyViewModel_)) {
      bind(view);
      return;
    }
    DeviceListEmptyViewModel_ that = (DeviceListEmptyViewModel_) previousModel;
    // The model has no attributes of its own to compare, so the same-type path also ends in a
    // plain bind.
    super.bind(view);
  }

  @Override
  public void handlePostBind(DeviceListEmptyView view, int position) {
    // The listener runs before the second validation, so a listener that edits this model triggers
    // the failure below.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DeviceListEmptyView view) {
    // Base unbind runs first, then the listener receives the model and view it was bound to.
    super.unbind(view);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, view);
    }
  }

  public DeviceListEmptyViewModel_ idChained(long id) {
    super.id(id);
    return this;
  }

  public DeviceListEmptyViewModel_ idsChained(Number... ids) {
    super.id(ids);
    return this;
  }

  public DeviceListEmptyViewModel_ idChained(CharSequence id) {
    super.id(id);
    return this;
  }

  public DeviceListEmptyViewModel_ idWithSequences(CharSequence key,
      CharSequence... secondaryKeys) {
    super.id(key, secondaryKeys);
    return this;
  }

  public DeviceListEmptyViewModel_ idWithLong(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  public DeviceListEmptyViewModel_ spanSizeChained(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Equality combines EpoxyModel's own state (id, layout and the like) with the presence of each
    // listener, so two models with different listener instances still compare equal.
    if (o == this) return true;
    if (!(o instanceof DeviceListEmptyViewModel_)) return false;
    if (!super.equals(o)) return false;
    DeviceListEmptyViewModel_ that = (DeviceListEmptyViewModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds one bit: with only the bound listener set and base hash h, the result is
    // 31 * (31 * h + 1) + 0.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceListEmptyViewModel_{}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Claims every span, e.g. 3 in a 3-column grid, unless a span-size callback was set through
    // spanSizeOverride.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_empty_devices;
  }
}
