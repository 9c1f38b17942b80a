/*
 * Describes one hero list row for an Epoxy list, inflated from model_hero_list_item, holding an
 * Item and an optional item click listener. Setters call onMutation before storing; item rejects
 * null and sets bit 0, which addTo requires after the model is added. The diff bind writes only
 * values that changed against the previous model, then handlePostBind runs the bound listener,
 * validates that the model is unchanged and calls bindHeroListItem on the view.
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

public class HeroListItemViewModel_ extends EpoxyModel<HeroListItemView> implements GeneratedModel<HeroListItemView>, HeroListItemViewModelBuilder {
  /**
   * Bit 0 records that item was set; addTo throws while it is clear.
   */
  private final BitSet setFlags = new BitSet(2);
  private OnModelBoundListener<HeroListItemViewModel_, HeroListItemView> boundListener;
  private Item item_Item;
  private View.OnClickListener itemClick_OnClickListener;

  @Override
  public void bind(HeroListItemView object) {
    super.bind(object);
    object.setItemClick(itemClick_OnClickListener);
    // Only stored on the view here; bindHeroListItem runs afterwards from handlePostBind.
    object.item = item_Item;
  }

  @Override
  public void bind(HeroListItemView object, EpoxyModel model) {
    if (!(model instanceof HeroListItemViewModel_)) {
      bind(object);
      return;
    }
    HeroListItemViewModel_ that = (HeroListItemViewModel_) model;
    super.bind(object);
    // The listener is pushed only when it goes from null to set or back; swapping one set listener
    // for another leaves the view's listener unchanged.
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
      object.setItemClick(itemClick_OnClickListener);
    }
    // Writes the item when exactly one side is null or the two items are not equal.
    if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
      object.item = item_Item;
    }
  }

  @Override
  public void handlePostBind(HeroListItemView object, int position) {
    OnModelBoundListener<HeroListItemViewModel_, HeroListItemView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // After the listener so its changes to this model are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindHeroListItem();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder ViewHolder, HeroListItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HeroListItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeroListItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeroListItemViewModel_ ids(Number... _ids) {
    // Epoxy folds all given numbers into one id for this model.
    super.id(_ids);
    return this;
  }

  @Override
  public HeroListItemViewModel_ item(Item item) {
    // The null check comes first, leaving setFlags untouched on failure.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    setFlags.set(0);
    // Lets Epoxy detect a change to a model after it has been added to a controller.
    onMutation();
    item_Item = item;
    return this;
  }

  @Override
  public HeroListItemViewModel_ itemClick(View.OnClickListener itemClick) {
    onMutation();
    itemClick_OnClickListener = itemClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float top, float nextTop, int previousIndex, int itemCount, HeroListItemView object) {
    super.onVisibilityChanged(top, nextTop, previousIndex, itemCount, object);
  }

  @Override
  public void onVisibilityStateChanged(int width, HeroListItemView view) {
    super.onVisibilityStateChanged(width, view);
  }

  @Override
  public void unbind(HeroListItemView object) {
    super.unbind(object);
    // Clears only the click listener; the item field remains on the view.
    object.setItemClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a missing item still throws from addTo.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_hero_list_item;
  }

  @Override
  @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonEqualsObjectInEquals"})
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HeroListItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HeroListItemViewModel_ that = (HeroListItemViewModel_) o;
    // Listeners are compared by presence only, matching the 1 or 0 they add in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
      return false;
    }
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int i, int width, int height) {
    // Returns the total span count Epoxy passes first, giving a full-width row.
    return i;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // With super hash h, no bound listener, item hash k and a click listener set, the result is
    // 31^6*h + 31*k + 1, wrapping on int overflow.
    result = 31 * result + (item_Item != null ? item_Item.hashCode() : 0);
    result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HeroListItemViewModel_{"
        + "item_Item="
        + item_Item
        + ", itemClick_OnClickListener="
        + itemClick_OnClickListener
        + "}"
        + super.toString();
  }
}
