/*
 * Describes one recycler row that shows an Item in a SelectionProductView, using the same flow as
 * the curation row. Setters store an item and a click listener, bind transfers them to the view,
 * and handlePostBind ends with updateView. The item is mandatory and enforced at addTo through a
 * BitSet flag. onMutation in each setter and the two validateStateHasNotChangedSinceAdded calls
 * require the model to be fully configured before it is added and left unchanged afterwards.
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

public class SelectionProductViewModel_ extends EpoxyModel<SelectionProductView> implements GeneratedModel<SelectionProductView> {
  /**
   * Only bit 0 is read or written. It becomes true after setItem accepts a non-null item.
   */
  private final BitSet setFlags = new BitSet(2);

  private OnModelBoundListener boundListener;

  private View.OnClickListener itemClick = null;

  private Item item;

  @Override
  public void bind(SelectionProductView dataBindingHolder) {
    super.bind(dataBindingHolder);
    dataBindingHolder.setItemClick(itemClick);
    dataBindingHolder.item = item;
  }

  @Override
  public void bind(SelectionProductView dataBindingHolder, EpoxyModel previousModel) {
    if (!(previousModel instanceof SelectionProductViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    super.bind(dataBindingHolder);
    SelectionProductViewModel_ that = (SelectionProductViewModel_) previousModel;
    if ((itemClick == null) != (that.itemClick == null)) {
      dataBindingHolder.setItemClick(itemClick);
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBindingHolder.item = item;
    }
  }

  @Override
  public void handlePostBind(SelectionProductView dataBindingHolder, int position) {
    OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    dataBindingHolder.updateView();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SelectionProductView dataBindingHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SelectionProductViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectionProductViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SelectionProductViewModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public SelectionProductViewModel_ setItem(Item item) {
    // A null item throws IllegalArgumentException without marking the flag, so addTo will still
    // report the item as missing.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.item = item;
    return this;
  }

  public SelectionProductViewModel_ setItemClick(View.OnClickListener itemClick) {
    onMutation();
    this.itemClick = itemClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentModelSize, int offset, int extent,
      SelectionProductView dataBindingHolder) {
    super.onVisibilityChanged(totalModelSize, currentModelSize, offset, extent, dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(int state, SelectionProductView dataBindingHolder) {
    super.onVisibilityStateChanged(state, dataBindingHolder);
  }

  @Override
  public void unbind(SelectionProductView dataBindingHolder) {
    // Only the listener is cleared. The item reference stays on the view until the next bind
    // overwrites it.
    super.unbind(dataBindingHolder);
    dataBindingHolder.setItemClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first, so the IllegalStateException for a missing item comes after the
    // model is already in the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_selection_product_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectionProductViewModel_)) return false;
    if (!super.equals(o)) return false;
    SelectionProductViewModel_ that = (SelectionProductViewModel_) o;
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
    return "SelectionProductViewModel_{"
        + "item_Item=" + item
        + ", itemClick_OnClickListener=" + itemClick
        + "}"
        + super.toString();
  }
}
