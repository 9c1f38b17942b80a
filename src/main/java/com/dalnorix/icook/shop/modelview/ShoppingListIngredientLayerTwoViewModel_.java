/*
 * Describes a shopping list ingredient row for an Epoxy list: its text, checked flag, sort type
 * and two click listeners, which it copies onto a ShoppingListIngredientLayerTwoView. Builder
 * setters call h6 and then store their value. ingredientName is required, and N5 enforces this
 * through bit 4 of setFlags. P5 sets every value on the view, Q5 sets only the values that differ
 * from a previous model of this class, and q6 clears both listeners. Listeners take part in equals
 * and hashCode only through whether they are null.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Model definition based on View {@link ShoppingListIngredientLayerTwoView}
 */
public class ShoppingListIngredientLayerTwoViewModel_ extends EpoxyModel<ShoppingListIngredientLayerTwoView>
    implements GeneratedModel<ShoppingListIngredientLayerTwoView>, ShoppingListIngredientLayerTwoViewModelBuilder {
  /**
   * Bit 4 marks that ingredientName was supplied and is the only bit this class reads or writes.
   */
  private final BitSet setFlags = new BitSet(7);
  private OnModelBoundListener<ShoppingListIngredientLayerTwoViewModel_, ShoppingListIngredientLayerTwoView> modelBoundListener;
  private String ingredientQuantity;
  private String shoppingListTitle;
  private boolean isChecked;
  private int sortType;
  private String ingredientName;
  private View.OnClickListener btnActionClick;
  private View.OnClickListener itemClick;

  /**
   * Optional fields start as null text, null listeners, false isChecked and sortType 0.
   * ingredientName stays null until set.
   */
  public ShoppingListIngredientLayerTwoViewModel_() {
    super();
    this.ingredientQuantity = null;
    this.shoppingListTitle = null;
    this.isChecked = false;
    this.sortType = 0;
    this.btnActionClick = null;
    this.itemClick = null;
  }

  @Override
  public void N5(EpoxyController controller) {
    super.N5(controller);
    O5(controller);
    // Only ingredientName(String) sets bit 4, so adding a model without it throws
    // IllegalStateException here.
    if (!setFlags.get(4)) {
      throw new IllegalStateException("A value is required for ingredientName");
    }
  }

  @Override
  protected int T5() {
    return R.layout.model_shopping_list_ingredient_layer_two;
  }

  @Override
  public void P5(ShoppingListIngredientLayerTwoView object) {
    // A full bind copies every field, nulls included, so nothing this model supplies keeps a value
    // from an earlier bind.
    super.P5(object);
    object.setItemClick(itemClick);
    object.setBtnActionClick(btnActionClick);
    object.setIngredientQuantity(ingredientQuantity);
    object.setShoppingListTitle(shoppingListTitle);
    // Written directly to the view's field, so no setter logic runs for ingredientName.
    object.ingredientName = ingredientName;
    object.setIsChecked(isChecked);
    object.setSortType(sortType);
  }

  @Override
  public void Q5(ShoppingListIngredientLayerTwoView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare, so this falls back to
    // the full bind.
    if (!(previousModel instanceof ShoppingListIngredientLayerTwoViewModel_)) {
      P5(object);
      return;
    }
    ShoppingListIngredientLayerTwoViewModel_ that = (ShoppingListIngredientLayerTwoViewModel_) previousModel;
    super.P5(object);
    // Listeners are checked by nullness only. Replacing a non-null itemClick with another non-null
    // one leaves the earlier listener on the view.
    if ((itemClick == null) != (that.itemClick == null)) {
      object.setItemClick(itemClick);
    }
    if ((btnActionClick == null) != (that.btnActionClick == null)) {
      object.setBtnActionClick(btnActionClick);
    }
    // Null-safe comparison: "1 kg" against "1 kg" skips the setter, while "1 kg" against null, or
    // null against "1 kg", calls it.
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) {
      object.setIngredientQuantity(ingredientQuantity);
    }
    if (shoppingListTitle != null ? !shoppingListTitle.equals(that.shoppingListTitle) : that.shoppingListTitle != null) {
      object.setShoppingListTitle(shoppingListTitle);
    }
    if (ingredientName != null ? !ingredientName.equals(that.ingredientName) : that.ingredientName != null) {
      object.ingredientName = ingredientName;
    }
    // isChecked and sortType reach the view only when they differ from the previous model.
    if (isChecked != that.isChecked) {
      object.setIsChecked(isChecked);
    }
    if (sortType != that.sortType) {
      object.setSortType(sortType);
    }
  }

  @Override
  public void k6(float totalWidth, float totalHeight, int x, int y,
      ShoppingListIngredientLayerTwoView view) {
    super.k6(totalWidth, totalHeight, x, y, view);
  }

  @Override
  public void l6(int position, ShoppingListIngredientLayerTwoView object) {
    super.l6(position, object);
  }

  @Override
  public void q6(ShoppingListIngredientLayerTwoView object) {
    // Clears both listeners after the superclass step and leaves the text, isChecked and sortType
    // on the view.
    super.q6(object);
    object.setBtnActionClick(null);
    object.setItemClick(null);
  }

  @Override
  public int W5(int width, int height, int position) {
    // Returns width as given, ignoring height and position, so width 6 gives 6.
    return width;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ ingredientQuantity(String ingredientQuantity) {
    // Like every setter here, this calls h6 before storing and returns this for chaining.
    h6();
    this.ingredientQuantity = ingredientQuantity;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ shoppingListTitle(String shoppingListTitle) {
    h6();
    this.shoppingListTitle = shoppingListTitle;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ isChecked(boolean isChecked) {
    h6();
    this.isChecked = isChecked;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ sortType(int sortType) {
    h6();
    this.sortType = sortType;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ ingredientName(String ingredientName) {
    // Null is rejected before bit 4 is set, so a failed call does not count as supplying the
    // value.
    if (ingredientName == null) {
      throw new IllegalArgumentException("ingredientName cannot be null");
    }
    setFlags.set(4);
    h6();
    this.ingredientName = ingredientName;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ btnActionClick(View.OnClickListener btnActionClick) {
    h6();
    this.btnActionClick = btnActionClick;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ itemClick(View.OnClickListener itemClick) {
    h6();
    this.itemClick = itemClick;
    return this;
  }

  @Override
  public void j1(ShoppingListIngredientLayerTwoView object, int position) {
    // The bound listener runs first, then r6 gets the message and position, and updateView is
    // called last.
    if (modelBoundListener != null) {
      modelBoundListener.a(this, object, position);
    }
    r6("The model was changed during the bind call.", position);
    object.updateView();
  }

  @Override
  public void y5(EpoxyViewHolder epoxyHolder, ShoppingListIngredientLayerTwoView object,
      int position) {
    r6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ a6(long id) {
    super.a6(id);
    return this;
  }

  @Override
  public ShoppingListIngredientLayerTwoViewModel_ id(CharSequence id) {
    // Calls super.b6, so it does not loop back through the b6 override, which itself delegates
    // here.
    super.b6(id);
    return this;
  }

  @Override
  public EpoxyModel b6(CharSequence arg0) {
    return id(arg0);
  }

  @Override
  public String toString() {
    return "ShoppingListIngredientLayerTwoViewModel_{ingredientQuantity_String=" + ingredientQuantity + ", shoppingListTitle_String=" + shoppingListTitle + ", isChecked_Boolean=" + isChecked + ", sortType_Int=" + sortType + ", ingredientName_String=" + ingredientName + ", btnActionClick_OnClickListener=" + btnActionClick + ", itemClick_OnClickListener=" + itemClick + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShoppingListIngredientLayerTwoViewModel_)) return false;
    // Superclass equality must hold before any field is compared.
    if (!super.equals(o)) return false;
    ShoppingListIngredientLayerTwoViewModel_ that = (ShoppingListIngredientLayerTwoViewModel_) o;
    // Every listener, including this bound one, is compared only by whether it is null.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) {
      return false;
    }
    if (shoppingListTitle != null ? !shoppingListTitle.equals(that.shoppingListTitle) : that.shoppingListTitle != null) {
      return false;
    }
    if (isChecked != that.isChecked) {
      return false;
    }
    if (sortType != that.sortType) {
      return false;
    }
    if (ingredientName != null ? !ingredientName.equals(that.ingredientName) : that.ingredientName != null) {
      return false;
    }
    if ((btnActionClick == null) != (that.btnActionClick == null)) {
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
    // Each step is 31 times the running value plus one field. A superclass hash of 3 with a null
    // listener gives 93.
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // three further slots that always hash to zero
    result = 31 * 31 * 31 * result;
    // The multiplication by 29791 (31 cubed) above equals three steps that each add 0, so 93
    // becomes 2770563. int overflow wraps silently.
    result = 31 * result + (ingredientQuantity != null ? ingredientQuantity.hashCode() : 0);
    result = 31 * result + (shoppingListTitle != null ? shoppingListTitle.hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    // sortType contributes its raw value, and isChecked contributes 1 or 0.
    result = 31 * result + sortType;
    result = 31 * result + (ingredientName != null ? ingredientName.hashCode() : 0);
    // Each listener adds 1 when set and 0 when null, which matches the nullness-only check in
    // equals.
    result = 31 * result + (btnActionClick != null ? 1 : 0);
    result = 31 * result + (itemClick != null ? 1 : 0);
    return result;
  }
}
