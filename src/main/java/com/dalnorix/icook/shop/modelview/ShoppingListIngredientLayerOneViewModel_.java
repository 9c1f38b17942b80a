/*
 * Describes a shopping list ingredient row for an Epoxy list: its text, three flags, sort type and
 * three click listeners, which it copies onto a ShoppingListIngredientLayerOneView. Values arrive
 * through chainable builder setters that call h6 before storing. ingredientName is required, and
 * N5 rejects a model that never received it. P5 pushes every value onto the view, Q5 pushes only
 * the values that differ from a previous model of this class, and q6 clears the view's three
 * listeners. equals and hashCode cover the same fields but compare listeners only by whether they
 * are null.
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
 * Model definition based on View {@link ShoppingListIngredientLayerOneView}
 */
public class ShoppingListIngredientLayerOneViewModel_ extends EpoxyModel<ShoppingListIngredientLayerOneView>
    implements GeneratedModel<ShoppingListIngredientLayerOneView>, ShoppingListIngredientLayerOneViewModelBuilder {
  /**
   * Bit 6 records that ingredientName was given a value, and N5 reads it to enforce that the field
   * is required.
   */
  private final BitSet setFlags = new BitSet(10);
  /**
   * j1 calls this only when it is non-null, and equals and hashCode look only at whether it is
   * null.
   */
  private OnModelBoundListener<ShoppingListIngredientLayerOneViewModel_, ShoppingListIngredientLayerOneView> modelBoundListener;
  private String ingredientQuantity;
  private String shoppingListTitle;
  private boolean isExpandable;
  private boolean isExpanded;
  private boolean isChecked;
  private int sortType;
  private String ingredientName;
  /**
   * The three click listeners are compared and hashed by nullness alone, so swapping one non-null
   * listener for another does not make two models unequal.
   */
  private View.OnClickListener btnActionClick;
  private View.OnClickListener itemClick;
  private View.OnClickListener checkBoxClick;

  /**
   * Gives every optional field an empty default: null text and listeners, false flags and sortType
   * 0. ingredientName stays null until its setter runs.
   */
  public ShoppingListIngredientLayerOneViewModel_() {
    super();
    this.ingredientQuantity = null;
    this.shoppingListTitle = null;
    this.isExpandable = false;
    this.isExpanded = false;
    this.isChecked = false;
    this.sortType = 0;
    this.btnActionClick = null;
    this.itemClick = null;
    this.checkBoxClick = null;
  }

  @Override
  public void N5(EpoxyController controller) {
    super.N5(controller);
    O5(controller);
    // Bit 6 is set only by ingredientName(String), so a model added without that call fails here
    // with IllegalStateException.
    if (!setFlags.get(6)) {
      throw new IllegalStateException("A value is required for ingredientName");
    }
  }

  @Override
  protected int T5() {
    return R.layout.model_shopping_list_ingredient_layer_one;
  }

  @Override
  public void P5(ShoppingListIngredientLayerOneView object) {
    // In a full bind every field is written to the view, including null text and null listeners,
    // so nothing the view receives from this model keeps a value from an earlier bind.
    super.P5(object);
    object.setItemClick(itemClick);
    object.setCheckBoxClick(checkBoxClick);
    object.setBtnActionClick(btnActionClick);
    object.setIngredientQuantity(ingredientQuantity);
    object.setShoppingListTitle(shoppingListTitle);
    // ingredientName is assigned straight to the view's field rather than through a setter, so no
    // setter logic runs for it.
    object.ingredientName = ingredientName;
    object.setIsExpandable(isExpandable);
    object.setIsChecked(isChecked);
    object.setSortType(sortType);
    object.setIsExpanded(isExpanded);
  }

  @Override
  public void Q5(ShoppingListIngredientLayerOneView object, EpoxyModel previousModel) {
    // A model of any other type offers nothing to compare against, so the method falls back to a
    // full bind.
    if (!(previousModel instanceof ShoppingListIngredientLayerOneViewModel_)) {
      P5(object);
      return;
    }
    ShoppingListIngredientLayerOneViewModel_ that = (ShoppingListIngredientLayerOneViewModel_) previousModel;
    // The superclass part of the full bind still runs before the field-by-field comparison.
    super.P5(object);
    // Listeners are compared by nullness only. If the previous model had itemClick A and this one
    // has a different non-null B, the condition is false and the view keeps A.
    if ((itemClick == null) != (that.itemClick == null)) {
      object.setItemClick(itemClick);
    }
    if ((checkBoxClick == null) != (that.checkBoxClick == null)) {
      object.setCheckBoxClick(checkBoxClick);
    }
    if ((btnActionClick == null) != (that.btnActionClick == null)) {
      object.setBtnActionClick(btnActionClick);
    }
    // Strings use a null-safe equals: null against null skips the setter, while null against "2
    // cups", or "2 cups" against null, calls it.
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) {
      object.setIngredientQuantity(ingredientQuantity);
    }
    if (shoppingListTitle != null ? !shoppingListTitle.equals(that.shoppingListTitle) : that.shoppingListTitle != null) {
      object.setShoppingListTitle(shoppingListTitle);
    }
    if (ingredientName != null ? !ingredientName.equals(that.ingredientName) : that.ingredientName != null) {
      object.ingredientName = ingredientName;
    }
    // Booleans and sortType are pushed only when they differ from the previous model's values.
    if (isExpandable != that.isExpandable) {
      object.setIsExpandable(isExpandable);
    }
    if (isChecked != that.isChecked) {
      object.setIsChecked(isChecked);
    }
    if (sortType != that.sortType) {
      object.setSortType(sortType);
    }
    if (isExpanded != that.isExpanded) {
      object.setIsExpanded(isExpanded);
    }
  }

  /**
   * Adds nothing of its own and only forwards to the superclass.
   */
  @Override
  public void k6(float totalWidth, float totalHeight, int x, int y, ShoppingListIngredientLayerOneView view) {
    super.k6(totalWidth, totalHeight, x, y, view);
  }

  @Override
  public void l6(int position, ShoppingListIngredientLayerOneView object) {
    super.l6(position, object);
  }

  @Override
  public void q6(ShoppingListIngredientLayerOneView object) {
    // After the superclass step, the view's three listeners are set to null so it no longer holds
    // this model's callbacks. Text, flags and sortType are left as they are.
    super.q6(object);
    object.setBtnActionClick(null);
    object.setItemClick(null);
    object.setCheckBoxClick(null);
  }

  @Override
  public int W5(int width, int height, int position) {
    // Returns the width argument unchanged and ignores height and position, so width 4 gives 4.
    return width;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ ingredientQuantity(String ingredientQuantity) {
    // Each setter calls h6 before storing its value and returns this, so calls can be chained.
    h6();
    this.ingredientQuantity = ingredientQuantity;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ shoppingListTitle(String shoppingListTitle) {
    h6();
    this.shoppingListTitle = shoppingListTitle;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ isExpandable(boolean isExpandable) {
    h6();
    this.isExpandable = isExpandable;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ isExpanded(boolean isExpanded) {
    h6();
    this.isExpanded = isExpanded;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ isChecked(boolean isChecked) {
    h6();
    this.isChecked = isChecked;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ sortType(int sortType) {
    h6();
    this.sortType = sortType;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ ingredientName(String ingredientName) {
    // Null is rejected before the flag is set, so a failed call leaves both bit 6 and the previous
    // value untouched.
    if (ingredientName == null) {
      throw new IllegalArgumentException("ingredientName cannot be null");
    }
    setFlags.set(6);
    h6();
    this.ingredientName = ingredientName;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ btnActionClick(View.OnClickListener btnActionClick) {
    h6();
    this.btnActionClick = btnActionClick;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ itemClick(View.OnClickListener itemClick) {
    h6();
    this.itemClick = itemClick;
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ checkBoxClick(View.OnClickListener checkBoxClick) {
    h6();
    this.checkBoxClick = checkBoxClick;
    return this;
  }

  @Override
  public void j1(ShoppingListIngredientLayerOneView object, int position) {
    // The bound listener runs first. r6 then receives this method's message and the position, and
    // refreshViews on the view is called last.
    if (modelBoundListener != null) {
      modelBoundListener.a(this, object, position);
    }
    r6("The model was changed during the bind call.", position);
    object.refreshViews();
  }

  @Override
  public void y5(EpoxyViewHolder epoxyHolder, ShoppingListIngredientLayerOneView object,
      int position) {
    // Only passes a message and the position to r6; no view value changes here.
    r6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ a6(long id) {
    // Returns this, typed as the concrete model, so chained setter calls still work after a
    // numeric id.
    super.a6(id);
    return this;
  }

  @Override
  public ShoppingListIngredientLayerOneViewModel_ id(CharSequence id) {
    // Calls super.b6 rather than b6, so this method and the b6 override below do not recurse into
    // each other.
    super.b6(id);
    return this;
  }

  @Override
  public EpoxyModel b6(CharSequence arg0) {
    // Delegates to id(CharSequence), so both ways of setting a text id return this model.
    return id(arg0);
  }

  @Override
  public String toString() {
    return "ShoppingListIngredientLayerOneViewModel_{ingredientQuantity_String=" + ingredientQuantity + ", shoppingListTitle_String=" + shoppingListTitle + ", isExpandable_Boolean=" + isExpandable + ", isExpanded_Boolean=" + isExpanded + ", isChecked_Boolean=" + isChecked + ", sortType_Int=" + sortType + ", ingredientName_String=" + ingredientName + ", btnActionClick_OnClickListener=" + btnActionClick + ", itemClick_OnClickListener=" + itemClick + ", checkBoxClick_OnClickListener=" + checkBoxClick + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShoppingListIngredientLayerOneViewModel_)) return false;
    // The superclass comparison runs before any field is checked, and a false result there ends
    // the method.
    if (!super.equals(o)) return false;
    ShoppingListIngredientLayerOneViewModel_ that = (ShoppingListIngredientLayerOneViewModel_) o;
    // The bound listener, like the click listeners, counts only by whether it is null.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) {
      return false;
    }
    if (shoppingListTitle != null ? !shoppingListTitle.equals(that.shoppingListTitle) : that.shoppingListTitle != null) {
      return false;
    }
    if (isExpandable != that.isExpandable) {
      return false;
    }
    if (isExpanded != that.isExpanded) {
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
    if ((checkBoxClick == null) != (that.checkBoxClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds one field. With a null listener this adds 0, so a
    // superclass hash of 2 becomes 62.
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // three further slots that always hash to zero
    result = 31 * 31 * 31 * result;
    // The multiplication by 29791 (31 cubed) above equals three steps that each add 0, so 62
    // becomes 1847042. int overflow simply wraps, as Java arithmetic does.
    result = 31 * result + (ingredientQuantity != null ? ingredientQuantity.hashCode() : 0);
    result = 31 * result + (shoppingListTitle != null ? shoppingListTitle.hashCode() : 0);
    result = 31 * result + (isExpandable ? 1 : 0);
    result = 31 * result + (isExpanded ? 1 : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    // sortType adds its raw int value, while each boolean adds 1 or 0.
    result = 31 * result + sortType;
    result = 31 * result + (ingredientName != null ? ingredientName.hashCode() : 0);
    // Each listener adds 1 when set and 0 when null, which matches equals, since it also compares
    // them only by nullness.
    result = 31 * result + (btnActionClick != null ? 1 : 0);
    result = 31 * result + (itemClick != null ? 1 : 0);
    result = 31 * result + (checkBoxClick != null ? 1 : 0);
    return result;
  }
}
