/*
 * Describes one recycler row that shows an Item in a SelectionCurationView. The setters store the
 * item and a click listener, bind copies them onto the view, and unbind clears the listener. An
 * item is required: a BitSet flag records that it was set, and addTo checks that flag. Every
 * setter calls onMutation before writing. Both bind hooks check the model's state against what was
 * recorded when it was added, so all properties must be set before the model goes to the
 * controller.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Item;

import java.util.BitSet;

public class SelectionCurationViewModel_ extends EpoxyModel<SelectionCurationView> implements GeneratedModel<SelectionCurationView> {
  /**
   * Bit 0 is set once setItem succeeds. addTo reads it to reject a model that never received an
   * item.
   */
  private final BitSet setFlags = new BitSet(2);

  private OnModelBoundListener boundListener;

  private View.OnClickListener itemClick = null;

  private Item item;

  @Override
  public void bind(SelectionCurationView dataBindingHolder) {
    super.bind(dataBindingHolder);
    dataBindingHolder.setItemClick(itemClick);
    dataBindingHolder.item = item;
  }

  @Override
  public void bind(SelectionCurationView dataBindingHolder, EpoxyModel previousModel) {
    if (!(previousModel instanceof SelectionCurationViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    super.bind(dataBindingHolder);
    SelectionCurationViewModel_ that = (SelectionCurationViewModel_) previousModel;
    if ((itemClick == null) != (that.itemClick == null)) {
      dataBindingHolder.setItemClick(itemClick);
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBindingHolder.item = item;
    }
  }

  @Override
  public void handlePostBind(SelectionCurationView dataBindingHolder, int position) {
    OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    dataBindingHolder.updateView();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SelectionCurationView dataBindingHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SelectionCurationViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectionCurationViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SelectionCurationViewModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public SelectionCurationViewModel_ setItem(Item item) {
    // Null is rejected before the flag or onMutation is touched, so a failed call leaves the model
    // unchanged.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.item = item;
    return this;
  }

  public SelectionCurationViewModel_ setItemClick(View.OnClickListener itemClick) {
    onMutation();
    this.itemClick = itemClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentModelSize, int offset, int extent,
      SelectionCurationView dataBindingHolder) {
    super.onVisibilityChanged(totalModelSize, currentModelSize, offset, extent, dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(int state, SelectionCurationView dataBindingHolder) {
    super.onVisibilityStateChanged(state, dataBindingHolder);
  }

  @Override
  public void unbind(SelectionCurationView dataBindingHolder) {
    // Clearing the listener stops a recycled view from firing this model's click handler for
    // whatever it shows next.
    super.unbind(dataBindingHolder);
    dataBindingHolder.setItemClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered with the controller before the item check, so a missing item throws
    // only after the model has been added.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_selection_curation_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectionCurationViewModel_)) return false;
    if (!super.equals(o)) return false;
    SelectionCurationViewModel_ that = (SelectionCurationViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if ((itemClick == null) != (that.itemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (itemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectionCurationViewModel_{"
        + "item_Item=" + item
        + ", itemClick_OnClickListener=" + itemClick
        + "}"
        + super.toString();
  }
}
