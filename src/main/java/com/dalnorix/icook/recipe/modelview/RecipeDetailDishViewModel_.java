/*
 * Epoxy model that gives a Dish and two optional click listeners, one for the dish and one for the
 * author, to RecipeDetailDishView. A flag bit records that dish(...) was called, and addTo
 * requires it. bind writes all three values. The two-argument bind writes the dish only when it is
 * not equal to the previous one, and a listener only when its presence changed. unbind clears both
 * listeners.
 */
package com.dalnorix.icook.recipe.modelview;


import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Dish;

import java.util.BitSet;

public class RecipeDetailDishViewModel_ extends EpoxyModel<RecipeDetailDishView>
    implements GeneratedModel<RecipeDetailDishView> {
  /**
   * Only bit 0 is set, by dish(...); the listener setters never touch this set.
   */
  public final BitSet setFlags = new BitSet(3);

  /**
   * May be null: dish(null) still sets bit 0, so addTo passes and the view receives null.
   */
  public Dish dish;

  public View.OnClickListener btnDishClick;

  public View.OnClickListener btnAuthorClick;

  public RecipeDetailDishViewModel_() {
    this.btnDishClick = null;
    this.btnAuthorClick = null;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks that dish(...) ran, not that its value is non-null.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setDish");
    }
  }

  @Override
  public final void bind(RecipeDetailDishView object) {
    // Both bind paths set the dish before the listeners.
    object.setDish(dish);
    object.setBtnAuthorClick(btnAuthorClick);
    object.setBtnDishClick(btnDishClick);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailDishViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailDishViewModel_ that = (RecipeDetailDishViewModel_) o;
    // dish is compared with equals, so models holding different dishes are not equal.
    if (dish != null ? !dish.equals(that.dish) : that.dish != null) return false;
    // Listener presence must match on both sides, as in the two-argument bind.
    if ((btnDishClick == null) != (that.btnDishClick == null)) return false;
    if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The hash sees dish and both listeners only as present or absent, so any two
    // non-null dishes hash the same.
    result = 28629151 * result + (dish != null ? 1 : 0);
    // e.g. from base h with a dish and only the author listener: ((28629151*h+1)*31+0)*31+1.
    result = 31 * result + (btnDishClick != null ? 1 : 0);
    result = 31 * result + (btnAuthorClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final void bind(RecipeDetailDishView newModel, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof RecipeDetailDishViewModel_)) {
      // With a previous model of another class, all three values are written, as in bind(view).
      newModel.setDish(dish);
      newModel.setBtnAuthorClick(btnAuthorClick);
      newModel.setBtnDishClick(btnDishClick);
      return;
    }
    RecipeDetailDishViewModel_ that = (RecipeDetailDishViewModel_) previousModel;
    // The dish is re-sent only when equals reports a difference, so a Dish that still equals the
    // old one is not passed again.
    if (dish != null ? !dish.equals(that.dish) : that.dish != null) {
      newModel.setDish(dish);
    }
    if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
      newModel.setBtnAuthorClick(btnAuthorClick);
    }
    if ((btnDishClick == null) != (that.btnDishClick == null)) {
      newModel.setBtnDishClick(btnDishClick);
    }
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_dish;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final RecipeDetailDishViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public final void p(RecipeDetailDishView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int position, RecipeDetailDishView object) {
  }

  @Override
  public final void unbind(RecipeDetailDishView view) {
    // Both listeners are cleared so a recycled view drops this model's handlers; the dish is left
    // for the next bind.
    view.setBtnDishClick(null);
    view.setBtnAuthorClick(null);
  }

  @Override
  public final String toString() {
    return "RecipeDetailDishViewModel_{"
        + "dish_Dish=" + dish
        + ", btnDishClick_OnClickListener=" + btnDishClick
        + ", btnAuthorClick_OnClickListener=" + btnAuthorClick
        + "}"
        + super.toString();
  }

  @Override
  public final void handlePostBind(RecipeDetailDishView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, RecipeDetailDishView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Passes the Number to the base class's id overload.
   */
  public final RecipeDetailDishViewModel_ withId(Number id) {
    super.id(id);
    return this;
  }

  public RecipeDetailDishViewModel_ dish(com.dalnorix.icook.models.Dish dish) {
    setFlags.set(0);
    onMutation();
    this.dish = dish;
    return this;
  }

  /**
   * Null is allowed; no flag bit is set, so listeners stay optional for addTo.
   */
  public RecipeDetailDishViewModel_ btnDishClick(View.OnClickListener btnDishClick) {
    onMutation();
    this.btnDishClick = btnDishClick;
    return this;
  }

  public RecipeDetailDishViewModel_ btnAuthorClick(View.OnClickListener btnAuthorClick) {
    onMutation();
    this.btnAuthorClick = btnAuthorClick;
    return this;
  }
}
