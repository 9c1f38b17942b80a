/*
 * Epoxy model that shows one Item in a SelectionCampaignView with an optional click listener.
 * Unlike the recipe models, it implements no builder interface and its setters carry a set prefix.
 * item is required and compared by value, while the click listener may be null and is compared
 * only by presence. After binding, handlePostBind has the view render from the fields just
 * assigned, and unbind detaches the listener.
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

public class SelectionCampaignViewModel_ extends EpoxyModel<SelectionCampaignView> implements GeneratedModel<SelectionCampaignView> {
  /**
   * Bit 0 marks item as set; itemClick has no flag because null is an accepted value for it.
   */
  private final BitSet assignedFlags = new BitSet(2);

  private OnModelBoundListener onBoundListener;

  private Item item;

  private View.OnClickListener itemClick = null;

  @Override
  public void bind(SelectionCampaignView object) {
    super.bind(object);
    object.setItemClick(itemClick);
    object.item = item;
  }

  @Override
  public void bind(SelectionCampaignView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SelectionCampaignViewModel_)) {
      bind(object);
      return;
    }

    SelectionCampaignViewModel_ that = (SelectionCampaignViewModel_) previousModel;
    super.bind(object);
    if ((itemClick == null) != (that.itemClick == null)) {
      object.setItemClick(itemClick);
    }
    // Item.equals decides whether the view's item is replaced.
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      object.item = item;
    }
  }

  @Override
  public void handlePostBind(SelectionCampaignView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // updateView runs last, with the item and the click listener already set.
    object.updateView();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SelectionCampaignView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SelectionCampaignViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectionCampaignViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Passes the ids to Epoxy's id(Number...) and returns this model for chaining.
   */
  public SelectionCampaignViewModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float v0, float v1, int v2, int v3, SelectionCampaignView view) {
    super.onVisibilityChanged(v0, v1, v2, v3, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, SelectionCampaignView object) {
    super.onVisibilityStateChanged(position, object);
  }

  public SelectionCampaignViewModel_ setItem(Item item) {
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Null is allowed and no flag is set, but onMutation still runs so that a change after adding is
   * detected.
   */
  public SelectionCampaignViewModel_ setItemClick(View.OnClickListener itemClick) {
    onMutation();
    this.itemClick = itemClick;
    return this;
  }

  @Override
  public void unbind(SelectionCampaignView object) {
    super.unbind(object);
    // Detaching the listener keeps a recycled view from firing this model's click.
    object.setItemClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_selection_campaign_view;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SelectionCampaignViewModel_)) return false;
    if (!super.equals(o)) return false;

    SelectionCampaignViewModel_ that = (SelectionCampaignViewModel_) o;

    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    // item is compared with Item.equals, while the listener and itemClick count only by presence.
    if ((item != null ? !item.equals(that.item) : that.item != null)) return false;
    if ((itemClick == null) != (that.itemClick == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // item contributes its own hashCode, so a change that alters it trips the bind-time change
    // check; itemClick adds just 1 or 0.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (itemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectionCampaignViewModel_{" +
        "item_Item=" + item +
        ", itemClick_OnClickListener=" + itemClick +
        "}" + super.toString();
  }
}
