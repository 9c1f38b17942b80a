package com.dalnorix.icook.shop.modelview;

import android.view.View.OnClickListener;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

/**
 * Epoxy model for ShoppingListDescriptionItemView. Every setter returns this so calls chain, and
 * equals and hashCode decide whether two instances count as the same content.
 */
public class ShoppingListDescriptionItemViewModel_
    extends EpoxyModel<ShoppingListDescriptionItemView>
    implements GeneratedModel<ShoppingListDescriptionItemView>,
    ShoppingListDescriptionItemViewModelBuilder {
  private OnModelBoundListener<ShoppingListDescriptionItemViewModel_, ShoppingListDescriptionItemView> modelBoundListener;

  @Nullable
  private String subtitle_String = null;
  @Nullable
  private String name_String = null;
  @Nullable
  private OnClickListener itemClick_OnClickListener = null;

  @Override
  public ShoppingListDescriptionItemViewModel_ setDescription(@Nullable final String subtitle) {
    h6();
    this.subtitle_String = subtitle;
    return this;
  }

  @Override
  public ShoppingListDescriptionItemViewModel_ setTitle(@Nullable final String name) {
    h6();
    this.name_String = name;
    return this;
  }

  @Override
  public ShoppingListDescriptionItemViewModel_ setItemClick(
      @Nullable final OnClickListener itemClick) {
    h6();
    this.itemClick_OnClickListener = itemClick;
    return this;
  }

  @Override
  public ShoppingListDescriptionItemViewModel_ setNumbers(Number... numbers) {
    // The numbers go straight to the id overload, so this replaces any id set earlier.
    super.id(numbers);
    return this;
  }

  @Override
  @LayoutRes
  protected int T5() {
    return R.layout.model_shopping_list_description_item;
  }

  @Override
  public void N5(EpoxyController controller) {
    super.N5(controller);
    O5(controller);
  }

  @Override
  @CallSuper
  public void P5(ShoppingListDescriptionItemView object) {
    super.P5(object);
    object.setName(name_String);
    object.setItemClick(itemClick_OnClickListener);
    object.setSubtitle(subtitle_String);
  }

  @Override
  @CallSuper
  public void bind(ShoppingListDescriptionItemView object, EpoxyModel otherModel) {
    // With no previous model of this type there is nothing to diff against, so fall back to a full
    // bind.
    if (!(otherModel instanceof ShoppingListDescriptionItemViewModel_)) {
      P5(object);
      return;
    }
    ShoppingListDescriptionItemViewModel_ that = (ShoppingListDescriptionItemViewModel_) otherModel;
    // This calls super.P5 rather than P5, so only the fields that changed are re-applied below.
    super.P5(object);
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      object.setName(name_String);
    }
    // Listeners are compared only by presence. Swapping one non-null listener for a different
    // non-null one does not rebind it.
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
      object.setItemClick(itemClick_OnClickListener);
    }
    if ((subtitle_String != null ? !subtitle_String.equals(that.subtitle_String) : that.subtitle_String != null)) {
      object.setSubtitle(subtitle_String);
    }
  }

  @Override
  @CallSuper
  public void q6(ShoppingListDescriptionItemView object) {
    super.q6(object);
    // Clears the click listener so the recycled view keeps no callback from this model. The text
    // stays until the next bind overwrites it.
    object.setItemClick(null);
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      ShoppingListDescriptionItemView object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int totalSpanCount,
      ShoppingListDescriptionItemView object) {
    super.onVisibilityStateChanged(totalSpanCount, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShoppingListDescriptionItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    ShoppingListDescriptionItemViewModel_ that = (ShoppingListDescriptionItemViewModel_) o;
    // Listeners count only by whether they are null. Models that differ only in listener instance
    // compare equal, and hashCode matches that.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((subtitle_String != null ? !subtitle_String.equals(that.subtitle_String) : that.subtitle_String != null)) {
      return false;
    }
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This hashes the same fields equals compares, so equal models always hash equally. Int
    // overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (subtitle_String != null ? subtitle_String.hashCode() : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShoppingListDescriptionItemViewModel_{"
        + "subtitle_String=" + subtitle_String
        + ", name_String=" + name_String
        + ", itemClick_OnClickListener=" + itemClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(ShoppingListDescriptionItemView object, int position) {
    // The bound listener runs before the check, so any change it makes to the model is reported by
    // the validation.
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShoppingListDescriptionItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public ShoppingListDescriptionItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShoppingListDescriptionItemViewModel_ id(CharSequence invalidate) {
    super.id(invalidate);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int W5(int totalSpanCount, int position, int itemCount) {
    // Always returns the whole span count, whatever the position or item count.
    return totalSpanCount;
  }
}
